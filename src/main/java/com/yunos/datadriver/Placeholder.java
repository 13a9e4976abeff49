/*
 * Declares an empty public class in this package with no members.
 */
package com.yunos.datadriver;

public class Placeholder {
}
