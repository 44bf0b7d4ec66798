/*
 * Exposes a native list of logic line segments as a Java object. Each public method casts the
 * inherited cppInstance to the nested CppProxy and calls a static helper, which passes the proxy's
 * mInstance handle to a native method. The add and set calls first flatten an Android Matrix into
 * nine floats, and use the identity matrix when null is given. The native calls that change the
 * list are synchronized on the proxy, while the count and read calls take no lock.
 */
package com.talreren.ddn.intermediate_results;

import android.graphics.Matrix;

import com.talreren.core.basic_structures.LineSegment;
import com.talreren.core.intermediate_results.IntermediateResultUnit;

public class LogicLinesUnit extends IntermediateResultUnit {

	/**
	 * Private, so other classes cannot build instances with new; the handle goes unchanged to the
	 * base class.
	 */
	private  LogicLinesUnit(long obj)
	{
		super(obj);
	}

	public int addLogicLine(LineSegment line, Matrix matrix)
	{
		return CppProxy.addLogicLine2((CppProxy)cppInstance, line, matrix);
	}

	public int getCount()
	{
		return CppProxy.getCount2((CppProxy)cppInstance);
	}

	/**
	 * Overrides the base hook so that a handle maps to this class's own CppProxy subtype, which
	 * the casts of cppInstance in the public methods require.
	 */
	@Override
	protected IntermediateResultUnit.CppProxy getCppProxy(long handle) { return CppProxy.fromHandle(handle); }

	public LineSegment getLogicLine(int index)
	{
		return CppProxy.getLogicLine2((CppProxy)cppInstance, index);
	}
	
	public LineSegment[] getLogicLines()
	{
		return CppProxy.getLogicLines2((CppProxy)cppInstance);
	}

	public void removeAllLogicLines()
	{
		CppProxy.removeAllLogicLines2((CppProxy)cppInstance);
	}

	public int removeLogicLine(int index)
	{
		return CppProxy.removeLogicLine2((CppProxy)cppInstance, index);
	}

	public int setLogicLine(int index, LineSegment line, Matrix matrix)
	{
		return CppProxy.setLogicLine2((CppProxy)cppInstance, index, line, matrix);
	}


	private static class CppProxy extends IntermediateResultUnit.CppProxy {
		
		protected  CppProxy(long nativeRef) { super(nativeRef); }


		private synchronized native int nativeAddLogicLine(long objHandle, LineSegment lineSegment, float[] mat);

		private native int nativeGetCount(long objHandle);

		private native LineSegment nativeGetLogicLine(long objHandle, int index);

		private native LineSegment[] nativeGetLogicLines(long objHandle);

		private synchronized native void nativeRemoveAllLogicLines(long objHandle);

		private synchronized native int nativeRemoveLogicLine(long objHandle, int index);

		private synchronized native int nativeSetLogicLine(long objHandle, int index, LineSegment lineSegment, float[] mat);


		/**
		 * Looks up the proxy for a handle through the base getInstance, keyed by this class.
		 */
		static public CppProxy fromHandle(long handle){ return (CppProxy)getInstance(handle,CppProxy.class); }

		static int addLogicLine2(CppProxy proxy, LineSegment line, Matrix matrix) { 
			// Nine slots hold the 3x3 matrix in the row-major order that Matrix.getValues writes.
			float[] mat = new float[9];
			Matrix realMatrix = matrix;
			// A null matrix becomes a new Matrix, which starts as identity, so the line is passed
			// without a transform.
			if (realMatrix == null) {
				realMatrix = new Matrix();
			}

			realMatrix.getValues(mat);
			
			return proxy.nativeAddLogicLine(proxy.mInstance, line, mat);
		}
		
		static int getCount2(CppProxy proxy) { return proxy.nativeGetCount(proxy.mInstance); }
		
		static LineSegment[] getLogicLines2(CppProxy proxy) { return proxy.nativeGetLogicLines(proxy.mInstance); }

		static LineSegment getLogicLine2(CppProxy proxy, int index) { return proxy.nativeGetLogicLine(proxy.mInstance, index); }

		static void removeAllLogicLines2(CppProxy proxy) { proxy.nativeRemoveAllLogicLines(proxy.mInstance); }

		static int removeLogicLine2(CppProxy proxy, int index) { return proxy.nativeRemoveLogicLine(proxy.mInstance, index); }

		static int setLogicLine2(CppProxy proxy, int index, LineSegment line, Matrix matrix) { 
			// Same null-to-identity flattening as addLogicLine2, here applied to the line that
			// replaces the one at index.
			float[] mat = new float[9];
			Matrix realMatrix = matrix;
			if (realMatrix == null) {
				realMatrix = new Matrix();
			}

			realMatrix.getValues(mat);
			
			return proxy.nativeSetLogicLine(proxy.mInstance, index, line, mat);
		}

	}
}
