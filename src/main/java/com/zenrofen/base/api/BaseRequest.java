/*
 * Base for a typed network request. It takes in a response model, optionally checks a status flag,
 * then hands off to the subclass's parseJsonObject. Loading and error feedback go out as EventBus
 * events. Options are set through chained setters before the request runs, and the target bean
 * class is read from the subclass's generic argument.
 */
package com.zenrofen.base.api;

import android.support.annotation.CallSuper;
import android.text.TextUtils;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.event.LoadDataEvent;
import com.selrero.groupbuy.model.event.TextOrResource;
import com.selrero.groupbuy.model.event.ValidityFlag;
import com.zenrofen.base.model.bean.BaseResponseBean;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.ParameterizedType;

public abstract class BaseRequest<T> extends ResponseModel implements RequestCallback2 {
    // 错误时是否Toast提示
    private boolean toastOnError = false;
    /**
     * When true, onResult parses only if isSuccess reports success; otherwise it signals an error.
     */
    private boolean checkStatus = false;
    //是否需要显示加载loading
    private boolean showLoading = false;
    //错误信息的字段名
    private String messageKey = "msg";
    //status输入结果缓存
    private Boolean statusCache = null;
    //实体类类型
    private Class entityClass;

    /**
     * 遇到错误时是否Toast提示错误信息，
     * 可不用重写 {@link #onError(StatusInfo)}
     */
    public BaseRequest setToastOnError(boolean toastOnError) {
        // Returns a raw BaseRequest, so chained calls lose the type argument; unlike the other
        // setters, this one is not final.
        this.toastOnError = toastOnError;
        return this;
    }

    public final BaseRequest setMessageKey(String messageKey) {
        this.messageKey = messageKey;
        return this;
    }

    public final BaseRequest setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return this;
    }

    public final BaseRequest setCheckStatus(boolean checkStatus) {
        this.checkStatus = checkStatus;
        return this;
    }

    /**
     * Reads isStatus from the bean once and caches it for the life of this object. A missing bean,
     * or one that is not a BaseResponseBean, counts as failure. The cache is never cleared, so
     * later calls keep the first answer.
     */
    public boolean isSuccess() {
        if (statusCache == null) {
            if (getResponseBean() != null && getResponseBean() instanceof BaseResponseBean) {
                statusCache = ((BaseResponseBean) getResponseBean()).isStatus();
            } else statusCache = false;
        }
        return statusCache;
    }

    @Override
    public final T getResponseBean() {
        return super.getResponseBean();
    }

    // Short names the subclasses read the parsed bean by; all return getResponseBean().
    public final T get() {
        return getResponseBean();
    }

    public final T getBean() {
        return getResponseBean();
    }

    public final T getData() {
        return getResponseBean();
    }

    public final T getResponse() {
        return getResponseBean();
    }

    public final T getResult() {
        return getResponseBean();
    }

    public final T getResponseData() {
        return getResponseBean();
    }

    /**
     * Resolved once, by reflection on the direct superclass's type argument; for new
     * BaseRequest<FooBean>() {...} it yields FooBean. If the class reaches BaseRequest through
     * another generic class, or extends it as a raw type, a ClassCastException is thrown.
     */
    @Override
    public final Class getEntityClass() {
        if (entityClass == null) {
            entityClass = (Class) ((ParameterizedType) getClass()
                    .getGenericSuperclass()).getActualTypeArguments()[0];
        }
        return entityClass;
    }

    @Override
    @CallSuper
    public void onStart() {
        // Posts a loading-on flag only when showLoading is set; overrides must call super or the
        // flag is never posted.
        if (showLoading) {
            EventBus.getDefault().post(new ValidityFlag(true));
        }
    }

    /**
     * copyFrom runs first, so isSuccess and parseJsonObject both see this response's data.
     */
    @Override
    public final void onResult(ResponseModel model) {
        //先把数据拷贝
        copyFrom(model);
        //判断是否需要做状态检查
        if (checkStatus) {
            // With checkStatus on and a bean whose isStatus is false, code 3 is posted and onError
            // runs, and parseJsonObject is skipped.
            if (isSuccess()) {
                parseJsonObject();
            } else {
                //对应界面状态
                EventBus.getDefault().post(new LoadDataEvent().setCode(3));
                // Passes null, so every onError override must handle a null StatusInfo.
                onError((StatusInfo) null);
            }
        } else {
            parseJsonObject();
        }
    }

    @Override
    @CallSuper
    public void onError(StatusInfo statusInfo) {
        // Reads the message stored under messageKey (default "msg"); a null or empty value falls
        // back to the generic response-error string resource.
        if (toastOnError) {
            String msgContent = (String) getValue(messageKey);
            if (TextUtils.isEmpty(msgContent)) {
                EventBus.getDefault().post(new TextOrResource(R.string.tip_responseError));
            } else {
                EventBus.getDefault().post(new TextOrResource(msgContent));
            }
        }

    }

    @Override
    @CallSuper
    public void onFinish() {
        // Posts the matching false flag to end the loading begun in onStart; overrides must call
        // super to keep the pair balanced.
        if (showLoading) {
            EventBus.getDefault().post(new ValidityFlag(false));
        }
    }

    /**
     * Called only from onResult, after the response has been copied in and, when checkStatus is
     * set, found successful.
     */
    public abstract void parseJsonObject();
}
