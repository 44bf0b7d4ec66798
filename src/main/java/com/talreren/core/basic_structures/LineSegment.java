/*
 * Pairs a start and an end point into one segment; the references are final, and the given Point
 * objects are stored and returned without copying.
 */
package com.talreren.core.basic_structures;

import android.graphics.Point;

/**
 * A line segment from a start point to an end point.
 */
public class LineSegment {

	private final Point startPoint;

	private final Point endPoint;

	public LineSegment(Point startPoint, Point endPoint)
	{
		this.startPoint = startPoint;
		this.endPoint = endPoint;
	}

	public Point getStartPoint()
	{
		return startPoint;
	}

	public Point getEndPoint()
	{
		return endPoint;
	}
}
