// Stand-in for YunOS CarKit SDK (not served by any registry): callback type a component registers with the CarKit service.
package com.yunos.carkitsdk;

public interface IServiceStatusCallBack {
}
