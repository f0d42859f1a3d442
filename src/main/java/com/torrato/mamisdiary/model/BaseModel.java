/*
 * Base for every server model: builds endpoint URLs, creates HTTP clients, defines the callback
 * interfaces and forwards callback events, and converts models to and from JSON with Gson.
 * Subclasses call BIBStart, send a request with genHttpUtils or genHttpUtils2, then report through
 * BIBSucessful or BIBFailed. callMethodByName runs such a request method reflectively, on a new
 * thread and on a fresh instance, and relays its callbacks to an activity's UI thread.
 * Constructing any instance runs a connectivity check.
 */
package com.torrato.mamisdiary.model;

import com.blankj.utilcode.utils.NetworkUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.torrato.mamisdiary.model.adapter.HttpUtilNew;
import com.torrato.mamisdiary.system.AppContext;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.http.NameValuePair;

//实体基类

public class BaseModel implements Serializable {
    private static final long serialVersionUID = 4298232973186841996L;

    private static final String LOGISTICS = "YOUR_KUAIDI100_KEY";//快递100

    public static String HOSTIP = "203.0.113.10";//服务器地址

    /**
     * The system property mamisdiary.host overrides the default host constant; it is read once,
     * when the class loads.
     */
    public static String HOST = System.getProperty("mamisdiary.host", HOSTIP);//mamisdiary.host 设置则用它

    /**
     * Computed once during static initialization from HOST, so assigning HOST or HOSTIP later does
     * not change the base URL.
     */
    public static String API_HOST_PRE = "http://" + HOST + "/mobile";

    //测试代码标记
    private boolean _isMock = false;

    // 无网络时提示用户
    public BaseModel() {
        if (AppContext.getInstance() != null) {
            if (!NetworkUtils.isConnected()) {
                ToastUtil.showToast("请检查网络!");
            }
        }
    }

    /**
     * StartOp is called before the request is sent; successful or failed follows once a reply or a
     * transport error arrives.
     */
    public interface BaseModelIB {
        void StartOp();

        void successful(Object resultObj);

        void failed(ResultsModel resultsModel);
    }

    public interface BaseModelIB2 extends BaseModelIB {
        void onLoading(long total, long current, boolean isUploading);
    }

    /**
     * Does not extend BaseModelIB, so it cannot be passed to the BIB helpers or to request methods
     * that take BaseModelIB.
     */
    public interface BaseModelIB3 {
        void StartOp();

        void successful(Object resultsModel);

        void failed(ResultsModel resultsModel);

        void updateProgress(long total, long current);
    }

    public void BIBStart(BaseModelIB bib) {
        bib.StartOp();
    }

    public void BIBUploadOss(BaseModelIB bib) {

    }

    public void BIBSucessful(BaseModelIB bib, Object resultObj) {
        bib.successful(resultObj);
    }

    /**
     * Delivers a string through the same successful callback that BIBSucessful uses.
     */
    public void BIBGetInfo(BaseModelIB bib, String resultObj) {
        bib.successful(resultObj);
    }

    public void BIBFailed(BaseModelIB bib, ResultsModel resultsModel) {
        bib.failed(resultsModel);
    }

    public void BIBOnLoading(BaseModelIB2 bib, long total, Long current, Boolean isUploading) {
        bib.onLoading(total, current, isUploading);
    }

    /**
     * Path-style URL: buildGetUrl("Baby", "add_baby") gives API_HOST_PRE + "/Baby/add_baby".
     */
    public String buildGetUrl(String actName, String opName) {
        return API_HOST_PRE + "/" + actName + "/" + opName;
    }

    //快递接口
    public String buildLogisticsUrl(String shipping_code) {
        return "http://www.kuaidi100.com/applyurl?key=" + LOGISTICS + "&com=shunfeng" + "&nu=" + shipping_code;
    }

    //快递接口
    public String buildLogisticsUrl(String logisticsType, String shipping_code) {
        return "http://www.kuaidi100.com/applyurl?key=" + LOGISTICS + "&com=" + logisticsType + "&nu=" + shipping_code;
    }

    /**
     * Query-style URL: act and op go into the query string, and each query parameter of params is
     * appended as &name=value without encoding. For example, key=abc gives API_HOST_PRE +
     * "?act=Area&op=x&key=abc"; body parameters are left out.
     */
    public String buildGetUrl(String actName, String opName, RequestParams params) {
        String paraStr = new String();
        for (NameValuePair nvp : params.getQueryStringParams()) {
            paraStr = paraStr + "&" + nvp.getName() + "=" + nvp.getValue();
        }
        return API_HOST_PRE + "?act=" + actName + "&op=" + opName + paraStr;
    }

    /**
     * Returns a new object of the runtime class parsed from jsonStr; the receiver itself is not
     * filled.
     */
    public BaseModel fromJson(String jsonStr) {
        return new Gson().fromJson(jsonStr, this.getClass());
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public HttpUtils genHttpUtils() {
        // 30 * 1000 ms is a 30 second timeout; a cache expiry of 0 keeps responses from being
        // reused from the client cache.
        HttpUtils httpUtils = new HttpUtils(30 * 1000);
        httpUtils.configCurrentHttpCacheExpiry(0);
        return httpUtils;
    }

    public HttpUtilNew genHttpUtils2() {
        HttpUtilNew httpUtils = new HttpUtilNew(30 * 1000);
        httpUtils.configCurrentHttpCacheExpiry(0);
        return httpUtils;
    }

    /**
     * Runs the public method methodname on a new instance of the runtime class, on a new thread,
     * passing paramter followed by a wrapper callback. The method is found by the exact runtime
     * classes of the arguments, so every argument must be non-null. A parameter declared int will
     * not match an Integer argument, while one declared Integer will.
     */
    public void callMethodByName(final BaseActivity activity,String methodname, final BaseModelIB callback, final Object... paramter) {
        // Wraps callback so that each event runs on the activity's UI thread; with a null activity
        // every event is dropped.
        final BaseModelIB middle = new BaseModelIB() {

            @Override
            public void StartOp() {
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            callback.StartOp();
                        }
                    });
                }
            }

            @Override
            public void successful(final Object o) {
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            callback.successful(o);
                        }
                    });
                }

            }

            @Override
            public void failed(final ResultsModel resultsModel) {
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            callback.failed(resultsModel);
                        }
                    });
                }

            }
        };

        // For example, arguments ("k", 3) give parameter types [String, Integer, BaseModelIB] and
        // values ["k", 3, middle].
        Class[] findclass = new Class[paramter.length + 1];
        final Object[] newparemter = new Object[paramter.length + 1];
        for (int i = 0; i < findclass.length - 1; i++) {
            findclass[i] = paramter[i].getClass();
            newparemter[i] = paramter[i];
        }
        findclass[findclass.length - 1] = BaseModelIB.class;
        newparemter[findclass.length - 1] = middle;
        final Class<?> callclass = this.getClass();
        try {
            final Method method = callclass.getMethod(methodname, findclass);
            new Thread(new Runnable() {
                public void run() {
                    try {
                        // 通过类创建一个实例，实例在内存中
                        Object model = callclass.newInstance();
                        method.invoke(model, newparemter);// 执行方法
                    } catch (IllegalAccessException e) {
                        System.out.println(e.getMessage());
                        middle.failed(new ResultsModel(-1, "操作失败"));
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                        System.out.println(e.getMessage());
                        middle.failed(new ResultsModel(-1, "操作失败"));
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                        middle.failed(new ResultsModel(-1, "操作失败"));
                    }
                }
            }).start();
        } catch (NoSuchMethodException e) {
            // When no method matches, the callback receives nothing, not even StartOp.
            e.printStackTrace();
            System.out.println("找不到方法");

        }
    }


}
