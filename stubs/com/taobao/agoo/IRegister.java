// Stand-in for Taobao ACCS/Agoo push SDK (not served by any registry): registration result.
package com.taobao.agoo;

public interface IRegister {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
