package com.yunos.datadriver.b;

/**
 * Marker type for compiler-generated access to a private nested class constructor.
 */
public class SyntheticAccessMarker {
}
