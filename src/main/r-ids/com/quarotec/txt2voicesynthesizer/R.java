package com.quarotec.txt2voicesynthesizer;

/**
 * The dummy class to make IDE/compiler happy
 */
public final class R {
  private R() {}
}
