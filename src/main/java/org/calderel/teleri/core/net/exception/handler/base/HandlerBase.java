package org.calderel.teleri.core.net.exception.handler.base;

import java.util.List;

import org.calderel.teleri.core.net.response.CommonError;
import org.calderel.teleri.core.route.RouteListener;

/**
 * 异常处理基类
 * 一般情况下，一个Code唯一对应一个Handler，当一个系统需要对多种Code进行处理时，
 * 可重写方法{@link #isCompatibleWith(int)}，简单理解就是当某个异常将被同级
 * Handler处理，该异常可被够拦截。反之，异常依然会向后面的Handler传递。
 * eg：
 * token失效可能有多种，统一处理
 * 验证码频繁、密钥过期，设备不支持云端服务等等
 * type 1、不能拦截({@link #isCompatibleWith(int)} return false)，
 * 2、部分拦截return 设置需要拦截的Code
 * 3、全部拦截
 */
public interface HandlerBase<T extends CommonError>  {

    /**
     * 标识相同等级的code是否可以被当前Handler拦截，详见上方描述
     * 当重写本方法时，应当重写{@link #getFilterCodes()}方法而不是{@link #getCode()}
     * 如：当一个Handler能处理10个异常,Code为10、其余9个Code['11','12',...]问题时，{@link #getCode()}返回
     * 'Code-10',{@link #getFilterCodes()}返回['11','12',...]
     *
     * @return 返回兼容的Codes，如果能全部兼容 可不重写
     */
    default List<Integer> getFilterCodes() {
        // null means there is no explicit filter list. Per the contract above, a handler that can
        // take every code need not override this.
        return null;
    }

    /**
     * @return 相同等级的该code能否被当前Handler拦截，默认返回 true
     */
    default boolean isCompatibleWith(int code) {
        // Defaults to true, so a handler that does not override this intercepts every code at its
        // level.
        return true;
    }

    int getCode();

    /**
     * @param t        异常
     * @param listener
     * @return true:当前Handler已处理，并且{@link #isCompatibleWith(int)}返回false
     */
    boolean handle(T t, RouteListener listener);
}
