package com.quarario;

public final class R {
  private R() {}
}
