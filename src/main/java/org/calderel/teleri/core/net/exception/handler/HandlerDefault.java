/*
 * Shows any error that no specific handler takes, choosing ignore, vibrate plus toast, security
 * page, task dialog, generic dialog or toast by membership in fixed static lists. The display text
 * comes from getMessage. It prefers a code-to-text table loaded once from a string-array resource,
 * then the server message, then a generic failure text with the code. getFilterCodes is not
 * overridden, so it stays null, which makes this class the fallback in
 * ExceptionHandler.getHandler.
 */
package org.calderel.teleri.core.net.exception.handler;

import android.util.SparseArray;

import com.j2c.enhance.SoLoad295726598;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.core.R;
import org.calderel.teleri.core.net.exception.handler.base.HandlerBase;
import org.calderel.teleri.core.net.response.CommonError;
import org.calderel.teleri.core.route.RouteListener;

/**
 * eg：OMod处理未知异常、通用弹框等
 */
public class HandlerDefault implements HandlerBase {

    /**
     * Optional extra codes shown as the generic dialog; while null, only dialogCodes take that
     * route.
     */
    public static List<Integer> interruptCode;

    public static final List<Integer> dialogCodes;

    /**
     * 忽略类
     */
    public static final List<Integer> ignoreCodes;

    public static final List<Integer> vibrateCodes;

    public static final List<Integer> securityCodes;

    public static final List<Integer> taskCodes;

    /**
     * Filled by load at class init; an empty table makes getMessage use the server text.
     */
    public static SparseArray<String> errors;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", HandlerDefault.class);
        dialogCodes = new ArrayList<Integer>() {
            {
                add(14012);// token为空
                add(14093);// 已发送过监护锁提醒
                add(14094);// 已发送过防盗锁提醒
                add(14503);// 安心停提醒
                add(14513);// 安心停提醒
                add(14095);// 授权码无效
                add(14501);// 挂失解除成功
                add(14502);// 已挂失
                add(14511);// 挂失提醒
                add(14512);// 挂失提醒
                add(14514);// 挂失提醒
                add(14712);// 租户-自定义提示
                add(14035);// 验证码太过于频繁
                add(15102);// 验证码太过于频繁
                add(15110);// 该用户已注册，请更换手机号或直接登录
                add(27110);//授权信息正在同步中，请稍等
            }
        };
        ignoreCodes = new ArrayList<Integer>() {
            {
                add(34023);//飞行模式
                add(34027);//蓝牙关闭提示
                add(34028);//手机中没有相关的蓝牙适配器
                add(34029);//蓝牙连接断开,请重新连接
            }
        };
        vibrateCodes = new ArrayList<Integer>() {
            {
                add(14732);// 振动提示
                add(14733);// 振动提示
            }
        };
        securityCodes = new ArrayList<Integer>() {
            {
                add(14650);// 令牌不匹配
                add(14735);// 标识已经存在，请检查输入标识
                add(14736);// 可信设备标识将换绑
            }
        };
        taskCodes = new ArrayList<Integer>() {
            {
                add(506); // 数据信号过弱，终端将进行自动保护
                add(507); // 请打开电源开关
                add(43405); // 正在处理车辆控制命令，请稍后再试
            }
        };
        errors = null;
        errors = load(R.array.errors);
    }

    @Override
    public int getCode() {
        // This is only its registry key in ExceptionHandler; it is reached through the null filter
        // list, or by a direct lookup of code -1.
        return -1;
    }

    @Override
    public boolean handle(CommonError response, RouteListener listener) {
        // The lists are checked in the order below, so a code added to two lists takes the earlier
        // branch. Every path returns true, ignored codes included, so the error always counts as
        // handled.
        int code = response.errorCode();
        String msg = getMessage(response);
        if (ignoreCodes.contains(code)) {
            return true;
        }
        // Toast routes carry no listener, unlike the dialog and page routes.
        if (vibrateCodes.contains(code)) {
            vibrate();
            org.calderel.teleri.core.route.Router.route("zxq://main/errorToast", msg);
        } else if (securityCodes.contains(code)) {
            org.calderel.teleri.core.route.Router.route("zxq://main/securityError", msg, listener);
        } else if (taskCodes.contains(code)) {
            org.calderel.teleri.core.route.Router.route("zxq://main/taskErrorDialog", msg, listener);
        } else if (dialogCodes.contains(code) || (interruptCode != null && interruptCode.contains(code))) {
            org.calderel.teleri.core.route.Router.route("zxq://main/errorDialog", msg, listener);
        } else {
            org.calderel.teleri.core.route.Router.route("zxq://main/errorToast", msg);
        }
        return true;
    }

    public final void vibrate() {
        android.os.Vibrator vibrator = (android.os.Vibrator) org.calderel.teleri.core.utils.ContextPool.getApplication()
                .getSystemService(android.content.Context.VIBRATOR_SERVICE);
        // Vibrates for 300 ms, and is skipped when the service is absent.
        if (vibrator != null) vibrator.vibrate(300);
    }

    /**
     * For example, code 14012 with no table entry and an empty errorMsg gives "请求失败（14012）".
     */
    public String getMessage(CommonError response) {
        // 本地配置的文案优先，其次是接口返回的
        String msg = errors == null ? null : errors.get(response.errorCode());
        if (android.text.TextUtils.isEmpty(msg)) msg = response.errorMsg();
        return android.text.TextUtils.isEmpty(msg) ? "请求失败（" + response.errorCode() + "）" : msg;
    }

    public static SparseArray<String> load(int array) {
        // 每项为 "code:文案"
        SparseArray<String> map = new SparseArray<>();
        android.content.Context context = org.calderel.teleri.core.utils.ContextPool.getApplication();
        // Without an application context the table stays empty.
        if (context == null) return map;
        for (String item : context.getResources().getStringArray(array)) {
            int i = item.indexOf(':');
            // Items with no colon, or a colon at index 0, are skipped. Text after the first colon
            // is kept untrimmed, so "14012: x" stores " x" and any later colons stay in the text.
            if (i <= 0) continue;
            try {
                // A non-numeric prefix throws, and that item is dropped.
                map.put(Integer.parseInt(item.substring(0, i).trim()), item.substring(i + 1));
            } catch (NumberFormatException ignored) {
            }
        }
        return map;
    }
}
