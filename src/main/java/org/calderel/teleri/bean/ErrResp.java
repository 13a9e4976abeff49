package org.calderel.teleri.bean;

/**
 * The error part of the older welcome-voice answers: the same code and message as ErrorResponse
 */
public class ErrResp extends ErrorResponse {
}
