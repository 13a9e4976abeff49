/*
 * Face authenticator entry point, tagged with aaid 0002 through the class annotation, implementing
 * the shared authenticator interface's authenticate method.
 */
package com.alibaba.auth.client.asm.face;

import android.content.Context;

import com.alibaba.auth.client.asm.IAuthInterface;
import com.alibaba.auth.client.asm.annotation.AuthAnnotation;

@AuthAnnotation(aaid = "0002", description = "Face  authenticator")
public class FaceController implements IAuthInterface {

    @Override
    public void authenticate(Context context) {

    }

}
