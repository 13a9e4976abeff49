package org.calderel.teleri.bean;

/**
 * The error part of the older Bluetooth-key answers: the same code and message as ErrorResponse
 */
public class Err_resp extends ErrorResponse {
}
