/*
 * Wraps an HTTP request's life cycle for a RequestCallback2 listener. Before sending, it cancels
 * the request when no network is available; otherwise it writes a scrambled signature, a salt, a
 * timestamp and fixed client fields into request.d(). A body with no entity class or empty text
 * goes straight to the listener; otherwise a ParseTask decrypts and parses it on the thread pool
 * and delivers it on the main thread. Failures become StatusInfo errors, and when postEvent is set
 * they are also posted as LoadDataEvent on EventBus. The deliveredDirectly flag keeps onFinish
 * from being called both here and by ParseTask.
 */
package com.zenrofen.base.api;

import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;

import com.selrero.groupbuy.common.utils.CryptoUtil;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.HttpClient;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.common.utils.PreferenceStore;
import com.selrero.groupbuy.model.event.LoadDataEvent;
import com.selrero.groupbuy.model.event.LoginEvent;
import com.zenrofen.base.json.JsonUtils;
import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class ResponseCallback extends com.lzy.okhttputils.a.d {

    /**
     * Set true when the listener has been served by this object rather than by ParseTask, so the
     * two-argument override calls onFinish.
     */
    private boolean deliveredDirectly;
    /**
     * Set when the request was cancelled for lack of network, so the error override stays silent
     * because the listener already has its error.
     */
    private boolean networkFailed;
    private RequestCallback2 listener;
    /**
     * When true, outcomes are also posted as LoadDataEvent on the default EventBus; it is off
     * unless setPostEvent is called.
     */
    private boolean postEvent = false;

    ResponseCallback(RequestCallback2 listener) {
        this.listener = listener;
    }

    /**
     * Returns this so it can be chained onto the constructor.
     */
    ResponseCallback setPostEvent(boolean postEvent) {
        this.postEvent = postEvent;
        return this;
    }

    @Override
    public void a(com.lzy.okhttputils.d.b request) {
        super.a(request);

        // With no network the request is cancelled and the listener gets code 429003314 without
        // ever receiving onStart.
        if (!HttpClient.isNetworkAvailable()) {
            request.n().cancel();
            networkFailed = true;

            if (postEvent)
                EventBus.getDefault().post(new LoadDataEvent().setCode(4).setCallback(new StatusInfo().setCode(429003314)));
            if (listener != null) {
                StatusInfo error = new StatusInfo();
                error.setCode(429003314);
                listener.onError(error);
            }
            return;
        }

        if (listener != null)
            listener.onStart();

        StringBuffer testsign = new StringBuffer();

        // The salt comes from the current time in milliseconds, hashed with MD5 and then SHA-256;
        // only the SHA-256 form is sent.
        String salt = CryptoUtil.md5(System.currentTimeMillis() + "");

        // Current epoch seconds plus the long read from PreferenceStore.getTime() are summed first
        // and then turned into a string, e.g. 1000 plus 5 gives "1005".
        String timestamp = System.currentTimeMillis() / 1000 + FormatUtils.toLong(PreferenceStore.getInstance().getTime()) + "";

        String md5str = CryptoUtil.sha256(salt);

        // The base signature is the MD5 of the sent salt, the timestamp and a constant, joined in
        // that order, so the server can only check it if all three match.
        testsign.append(CryptoUtil.md5(md5str + timestamp + "YOUR_SIGN_SECRET"));

        // Scatter random filler letters into the signature
        char[] map = {'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'};
        int inserted = 0;
        Random r = new Random();
        // nextInt(20) gives 0 to 19, modulo 13 gives 0 to 12, and adding 8 gives 8 to 20
        // insertions, e.g. 15 becomes 2 and then 10.
        int count = r.nextInt(20) % (20 - 7) + 8;
        while (inserted < count) {
            int charIndex = (int) (Math.random() * map.length);
            int length = testsign.length();
            // nextInt(length) modulo length plus 1 picks a position from 1 to length, so the first
            // character never moves and length appends at the end, e.g. length 32 gives 1 to 32.
            int localint = r.nextInt(length) % (length - 1 + 1) + 1;

            testsign.insert(localint, map[charIndex]);

            inserted += 1;
        }


        String sign = testsign.toString();

        // The padded signature and the SHA-256 salt are sent, not the MD5 one; the timestamp must
        // be the same string that was hashed.
        request.d().put("signature", sign);
        request.d().put("salt", md5str);
        request.d().put("kolla", 1);
        request.d().put("returncolla", 1);
        request.d().put("timestamp", timestamp);
        request.d().put("app_version", "v1.5.2");
        request.d().put("app_system", 2);

        LogUtils.logRequest(request);

    }

    @Override
    public void a(String s, Call call, Response response) {
        // Logs the body with its URL, then hands it over either unparsed or through a background
        // ParseTask.
        LogUtils.logInfo(s + "\turl:" + response.request().url());

        if (listener == null) {
            return;
        }

        // This is the same check that parseResponse makes; delivering here sets deliveredDirectly
        // so the final override calls onFinish.
        if (listener.getEntityClass() == null || TextUtils.isEmpty(s)) {
            deliveredDirectly = true;
            listener.onResult(new ResponseModel(s));
            return;
        }
        // Cleared so the final override leaves onFinish to ParseTask.deliverResult.
        deliveredDirectly = false;

        // THREAD_POOL_EXECUTOR lets several parses run in parallel instead of queueing on
        // AsyncTask's serial executor.
        new ParseTask(listener, postEvent).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, s);
    }

    @Override
    public void a(Call call, Response response, Exception e) {
        deliveredDirectly = true;

        super.a(call, response, e);

        if (response != null) {
            LogUtils.logError(ResponseCallback.class.getSimpleName(), e, "url:" + response.request().url() + "\r\nerror:" + response.toString());
        } else {
            LogUtils.logError(ResponseCallback.class.getSimpleName(), e);
        }
        // After a no-network cancel the listener already received code 429003314, so nothing more
        // is reported.
        if (networkFailed)
            return;

        if (postEvent)
            EventBus.getDefault().post(new LoadDataEvent().setCode(3));
        if (listener != null) {
            StatusInfo error = new StatusInfo();
            // Code 429003313 is used here, carrying the exception's message when an exception is
            // given.
            error.setCode(429003313);
            if (e != null)
                error.setMessage(e.getMessage());
            listener.onError(error);
        }
    }

    @Override
    public final void a(@Nullable String s, @Nullable Exception e) {
        super.a(s, e);

        // onFinish is called only when delivery happened in this object; with a ParseTask pending,
        // deliverResult calls it instead.
        if (!deliveredDirectly || listener == null)
            return;
        listener.onFinish();
    }

    /**
     * Parses the body off the main thread and hands a ResultHolder to onPostExecute; being static,
     * it keeps its own listener and flag instead of the outer instance.
     */
    private static class ParseTask extends AsyncTask<String, Void, ResultHolder> {

        private RequestCallback2 listener;
        private boolean postEvent;

        public ParseTask(RequestCallback2 listener, boolean postEvent) {
            super();
            this.listener = listener;
            this.postEvent = postEvent;
        }

        @Override
        protected ResultHolder doInBackground(String... params) {
            return parseResponse(params);
        }

        @Override
        protected void onPostExecute(ResultHolder result) {
            deliverResult(result);
        }

        protected ResultHolder parseResponse(String... params) {
            if (listener == null)
                return null;
            // Only the first parameter is read.
            String str = params == null ? null : params[0];
            if (listener.getEntityClass() == null || TextUtils.isEmpty(str)) {
                return new ResultHolder(new ResponseModel(str));
            }

            // Leading whitespace is stripped because the bracket check below reads the first
            // character, e.g. "\n {..." becomes "{...".
            if (str.startsWith(" ") || str.startsWith("\n") || str.startsWith("\t") || str.startsWith("\r"))
                str = Pattern.compile("\\s*|\t*|\r*|\n*|\r\n*").matcher(str).replaceFirst("");
            try {
                // A body that was only whitespace is now empty, so substring throws and the catch
                // turns it into error 429003312.
                String first = str.substring(0, 1);

                // Bodies that are not plain JSON arrive as Base64-encoded AES ciphertext
                if (!"{".equals(first) && !"[".equals(first)) {
                    byte[] aes = Base64.decode(str, Base64.DEFAULT);
                    // The decrypted text goes through the same first-character test as plain JSON.
                    str = new String(CryptoUtil.decryptAes(aes, "YOUR_AES_KEY".getBytes(), "1111111111111111".getBytes()));
                    LogUtils.logError(str);
                    first = str.substring(0, 1);
                }

                Object obj = null;
                if ("{".equals(first)) {
                    obj = JsonUtils.parse(str, listener.getEntityClass());
                } else if ("[".equals(first)) {
                    // When a List can be assigned to the entity class, the whole array is parsed
                    // into it; otherwise each element is parsed as the entity class.
                    if (listener.getEntityClass().isAssignableFrom(List.class)) {
                        obj = JsonUtils.parse(str, listener.getEntityClass());
                    } else {
                        obj = JsonUtils.parseList(str, listener.getEntityClass());
                    }
                }

                // Text starting with neither bracket, or a parse that yields null, falls back to a
                // no-argument instance; a class without such a constructor throws and becomes
                // error 429003312.
                if (obj == null) {
                    obj = listener.getEntityClass().newInstance();
                } else if (obj instanceof BaseResponseBean) {
                    // Status "-1" posts a plain LoginEvent and "-2" posts one with status 1; the
                    // parsed result is still delivered either way.
                    if ("-1".equals(((BaseResponseBean) obj).getStatus())) {
                        EventBus.getDefault().post(new LoginEvent());
                    } else if ("-2".equals(((BaseResponseBean) obj).getStatus())) {
                        LoginEvent event = new LoginEvent();
                        event.setStatus(1);
                        EventBus.getDefault().post(event);
                    }
                } else if ("{".equals(first)) {
                    JSONObject json = new JSONObject(str);
                    if (!json.isNull("status")) {
                        // String.valueOf lets a numeric -1 match as well as the string "-1".
                        String status = String.valueOf(json.get("status"));
                        if ("-1".equals(status)) {
                            EventBus.getDefault().post(new LoginEvent());
                        } else if ("-2".equals(status)) {
                            LoginEvent event = new LoginEvent();
                            event.setStatus(1);
                            EventBus.getDefault().post(event);
                        }
                    }
                }

                return new ResultHolder(new ResponseModel(str, obj));

            } catch (Exception e) {
                // Any failure here, whether in decryption, JSON parsing or reflection, becomes
                // error 429003312 with the exception message.
                LogUtils.logError(ResponseCallback.class.getSimpleName(), e);
                StatusInfo error = new StatusInfo();
                error.setCode(429003312);
                error.setMessage(e.getMessage());
                return new ResultHolder(error);
            }
        }

        protected void deliverResult(ResultHolder result) {
            // Unlike the request-error path, this event carries the StatusInfo.
            if (!result.isSuccess() && postEvent) {
                EventBus.getDefault().post(new LoadDataEvent().setCallback(result.getError()).setCode(3));
            }
            if (listener != null) {
                if (result.isSuccess())
                    listener.onResult(result.getResponse());
                else
                    listener.onError(result.getError());
                // onFinish follows both outcomes here because deliveredDirectly was cleared for
                // this request.
                listener.onFinish();
            }
        }
    }

    /**
     * Only one of response or error is set, and success means error is null.
     */
    private static class ResultHolder {
        private ResponseModel response;
        private StatusInfo error;

        ResultHolder(ResponseModel response) {
            this.response = response;
        }

        ResultHolder(StatusInfo error) {
            this.error = error;
        }

        ResponseModel getResponse() {
            return response;
        }

        StatusInfo getError() {
            return error;
        }

        boolean isSuccess() {
            return error == null;
        }
    }
}
