/*
 * Empty marker interface extended by the auth model interfaces as their shared type.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.interfaces;

public interface IBaseModel {
}
