/*
 * An empty class with no fields or methods; it serves only as a type.
 */
package org.calderel.teleri.bean;

public class BaseVersionInfo {
}
