/*
 * Holds one diary or circle post as decoded from server JSON, and sends the requests that read or
 * change such posts, along with their comments, likes, favorites, complaints and weather options.
 * Each request method builds a URL with buildGetUrl, fills RequestParams with body fields, calls
 * BIBStart on the given BaseModelIB and POSTs through genHttpUtils. A reply whose state is 1 goes
 * to BIBSucessful, carrying either decoded models or the raw data string. Any other state goes to
 * BIBFailed with the parsed ResultsModel, and a transport failure goes to BIBFailed with code -999
 * and a timeout message. Methods that publish or edit posts with media first upload or resolve
 * file paths on a new worker thread. They then post both BIBStart and the request to the caller's
 * Activity UI thread.
 */
package com.torrato.mamisdiary.model;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.AppManager;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrato.mamisdiary.model.adapter.ThtGosn;
import com.torrato.mamisdiary.oss.OssManager;
import com.torrato.mamisdiary.oss.Ossutil;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.firstPage.util.ListDialog;
import com.torrato.mamisdiary.ui.firstPage.util.MediaFile;
import com.torrato.mamisdiary.ui.firstPage.util.TrackFile;
import com.torrato.mamisdiary.ui.login.PerfectdataActivity;

import foundation.log.LogUtils;
import foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances come from ThtGosn's Gson, either as a single object (get_trace_num, post_details,
 * diary_details) or as list elements (post_list, diary_list). An instance can also serve only as
 * the caller of the request methods. None of those methods write to its own fields: results reach
 * the caller only through the BaseModelIB callback.
 */
public class SnsDiaryTraceModel extends BaseModel {
    /**
     * Starts true for every new instance, including ones Gson builds when the JSON has no such
     * key. No method in this class reads or changes it.
     */
    public boolean isSelect = true;
    public int trace_id = 0;
    public int trace_originalid = 0;
    public int trace_originalmemberid = 0;
    public int trace_originalstate = 0;
    public int trace_memberid = 0;
    public String trace_membername = "";
    public String trace_memberavatar = "";
    public String trace_title = "";
    public String trace_content = "";
    public int trace_addtime = 0;
    public int trace_state = 0;
    public int trace_privacy = 0;
    public int trace_commentcount = 0;
    public int trace_copycount = 0;
    public int trace_orgcommentcount = 0;
    public int trace_orgcopycount = 0;
    public int trace_from = 0;
    public String trace_babyid = "";
    public int trace_weatherid = 0;
    /**
     * Holds a single image string kept apart from image_list. getImage_list puts it first, and
     * skips it while it is empty, which is the default.
     */
    public String trace_diaryimg = "";
    public int trace_sort = 0;
    public int trace_genre = 0;
    public int trace_likecount = 0;
    public int trace_favoritescount = 0;
    public int trace_moods = 0;
    public int trace_cityid = 0;
    public int trace_type = 0;
    public String trace_video = "";
    public int normal;
    public int draft;
    /**
     * Stays null unless the server JSON carries an array under this name. getImage_list checks for
     * null before reading it, so callers should go through that method rather than reading the
     * array directly.
     */
    public String[] image_list;
    public BookTplClassModel tpl_info;
    public int trace_tplid;
    public String trace_tplname;
    public String weather_img;
    public String weather_name;
    /**
     * Left null by default and filled only when the decoded JSON contains this key, so readers
     * must expect null.
     */
    public ArrayList<BabyModel> baby_list;
    public int is_focus;
    public int is_like;
    public int is_favorite;
    public int reply;
    public String trace_video_time;
    public int diary_page;
    public String trace_video_img;


    /**
     * Requests the Diary get_trace_num action with the member key and a numeric type. On state 1
     * it decodes the data as a single SnsDiaryTraceModel and hands it to bib. The returned object
     * is new and does not change this instance.
     */
    public void get_trace_num(String key, int type, BaseModel.BaseModelIB bib) {
        String url = this.buildGetUrl("Diary", "get_trace_num");
        // A null bib is only logged. The method still goes on and passes the same null to BIBStart
        // and later to the success or failure call.
        if (bib == null) {
            LogUtils.e("TTError", "get_trace_num 参数bib为null");
        }
        // BIBStart is called before the request is built and sent, so the callback is told of the
        // start before any result can arrive.
        this.BIBStart(bib);

        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        // Body values are all strings, so ints go through String.valueOf; for example, type 2 is
        // sent as "2".
        params.addBodyParameter("type", String.valueOf(type));


        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                // ResultsModel parses the raw reply text. Only state 1 counts as success, and any
                // other state, including server error codes, is forwarded unchanged to BIBFailed.
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    SnsDiaryTraceModel ims = ThtGosn.genGson().fromJson(rm.getJsonDatas(), SnsDiaryTraceModel.class);
                    BIBSucessful(bib, ims);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // The HttpException and its message are discarded, so every transport error
                // reaches the callback as the same code -999 with a timeout message, whatever the
                // real cause.
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * Fetches one post through the Circle post_details action by trace_id and type. Like
     * get_trace_num, it decodes a single SnsDiaryTraceModel on state 1 and leaves this instance's
     * fields untouched.
     */
    public void post_details(String key, int trace_id, int type, BaseModel.BaseModelIB bib) {
        String url = this.buildGetUrl("Circle", "post_details");
        if (bib == null) {
            LogUtils.e("TTError", "post_details 参数bib为null");
        }
        this.BIBStart(bib);

        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("trace_id", String.valueOf(trace_id));
        params.addBodyParameter("type", String.valueOf(type));

        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // Gson fills only the fields present in the JSON. Fields it does not set keep
                    // whatever value the object had before, and the initializers above give the
                    // String fields "" and the int fields 0.
                    SnsDiaryTraceModel ims = ThtGosn.genGson().fromJson(rm.getJsonDatas(), SnsDiaryTraceModel.class);
                    BIBSucessful(bib, ims);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * Builds a new list each call, with trace_diaryimg first and then the image_list entries in
     * array order. For example, trace_diaryimg "a" and image_list {"b","c"} give [a, b, c]. An
     * empty trace_diaryimg with image_list null gives an empty list, never null. Entries of
     * image_list are copied as they are, including any null or empty strings.
     */
    public ArrayList<String> getImage_list() {
        ArrayList<String> list = new ArrayList<>();
        // StringUtil.isEmpty decides whether the single cover string is included. An empty value
        // adds nothing, so the list length then equals the array length.
        if (!StringUtil.isEmpty(trace_diaryimg)) {
            list.add(trace_diaryimg);
        }
        if (image_list != null) {
            for (int i = 0; i < image_list.length; i++) {
                list.add(image_list[i]);
            }
        }
        return list;
    }

    /**
     * Pages through circle posts with the Circle post_list action. Unlike diary_list, it always
     * sends curpage, even when it is -1. On state 1 it decodes the data as an ArrayList of
     * SnsDiaryTraceModel.
     */
    public void post_list(String key, int baby_id, int type, int member_id, int curpage, BaseModel.BaseModelIB bib) {
        String url = this.buildGetUrl("Circle", "post_list");
        if (bib == null) {
            LogUtils.e("TTError", "post_list 参数bib为null");
        }
        this.BIBStart(bib);

        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("baby_id", String.valueOf(baby_id));
        params.addBodyParameter("type", String.valueOf(type));
        params.addBodyParameter("curpage", String.valueOf(curpage));
        params.addBodyParameter("member_id", String.valueOf(member_id));

        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // The anonymous TypeToken subclass keeps the full generic type
                    // ArrayList<SnsDiaryTraceModel> at runtime. Gson therefore builds elements of
                    // this class rather than generic maps.
                    ArrayList<SnsDiaryTraceModel> ims = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<SnsDiaryTraceModel>>() {
                    }.getType());
                    BIBSucessful(bib, ims);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * Loads the complaint reasons offered before post_complain. It takes no key argument. Instead
     * it reads the key from DatasStore's current member at call time, so a current member must
     * already be set. On state 1 the result is an ArrayList of ComplainReasonsModel.
     */
    public void get_complain_reasons(BaseModel.BaseModelIB bib) {
        String url = this.buildGetUrl("Circle", "get_complain_reasons");
        if (bib == null) {
            LogUtils.e("TTError", "get_complain_reasons 参数bib为null");
        }
        this.BIBStart(bib);

        RequestParams params = new RequestParams();
        params.addBodyParameter("key", DatasStore.getCurMember().key);


        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    ArrayList<ComplainReasonsModel> ims = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<ComplainReasonsModel>>() {
                    }.getType());
                    BIBSucessful(bib, ims);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * Likes or unlikes an item through the Circle post_like action, with item_id, type and oper
     * sent as strings. The request goes out only if the current member passes canPost. Otherwise
     * the completion dialog is shown, and bib gets neither BIBStart nor any result. On success bib
     * receives the raw string data, not a model.
     */
    public void post_like(String key, int item_id, int type, int oper, BaseModel.BaseModelIB bib) {
        // The gate is checked before anything else, so a member who fails it never starts the
        // callback. A caller that waits for the callback to clear a loading state will not get one
        // on this path.
        if (!DatasStore.getCurMember().canPost()) {
            showEditDialog();
        } else {
            String url = this.buildGetUrl("Circle", "post_like");
            if (bib == null) {
                LogUtils.e("TTError", "post_like 参数bib为null");
            }
            this.BIBStart(bib);

            RequestParams params = new RequestParams();
            params.addBodyParameter("key", key);
            params.addBodyParameter("item_id", String.valueOf(item_id));
            params.addBodyParameter("type", String.valueOf(type));
            params.addBodyParameter("oper", String.valueOf(oper));


            this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> resultInfo) {
                    ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                    if (rm.getState() == 1) {
                        BIBSucessful(bib, rm.getStringDatas());
                    } else {
                        BIBFailed(bib, rm);
                    }
                }

                @Override
                public void onFailure(HttpException arg0, String arg1) {
                    BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                }
            });
        }
    }

    /**
     * Adds a favorite through the Circle post_favorites_add action, with fav_id and type. It uses
     * the same canPost gate and dialog as post_like, so with the gate failed, bib is never called.
     * Removal goes through favorites_del instead, which sends the type under the name fav_type.
     */
    public void post_fav(String key, int fav_id, int type, BaseModel.BaseModelIB bib) {
        if (!DatasStore.getCurMember().canPost()) {
            showEditDialog();
        } else {
            String url = this.buildGetUrl("Circle", "post_favorites_add");
            if (bib == null) {
                LogUtils.e("TTError", "post_like 参数bib为null");
            }
            this.BIBStart(bib);

            RequestParams params = new RequestParams();
            params.addBodyParameter("key", key);
            params.addBodyParameter("fav_id", String.valueOf(fav_id));
            params.addBodyParameter("type", String.valueOf(type));


            this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> resultInfo) {
                    ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                    if (rm.getState() == 1) {
                        BIBSucessful(bib, rm.getStringDatas());
                    } else {
                        BIBFailed(bib, rm);
                    }
                }

                @Override
                public void onFailure(HttpException arg0, String arg1) {
                    BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                }
            });
        }
    }

    /**
     * Files a complaint about an item through the Circle post_complain action. Every id comes in
     * as a String and is sent as is. For a null reference, String.valueOf yields the four-letter
     * text "null". There is no canPost gate here, unlike like, favorite and comment.
     */
    public void post_complain(String key, String item_id, String reasons_id, String content, String type, BaseModel.BaseModelIB bib) {
        String url = this.buildGetUrl("Circle", "post_complain");
        if (bib == null) {
            LogUtils.e("TTError", "post_complain 参数bib为null");
        }
        this.BIBStart(bib);

        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("content", content);
        params.addBodyParameter("item_id", String.valueOf(item_id));
        params.addBodyParameter("reasons_id", String.valueOf(reasons_id));
        params.addBodyParameter("type", String.valueOf(type));


        // On state 1 only the string data is passed on. The reasons list itself is fetched
        // separately by get_complain_reasons.
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * Deletes one comment by comment_id through the Circle post_comment_delete action and reports
     * the raw string data on success. It performs no canPost check.
     */
    public void post_comment_delete(String key, int comment_id, BaseModel.BaseModelIB bib) {
        String url = this.buildGetUrl("Circle", "post_comment_delete");
        if (bib == null) {
            LogUtils.e("TTError", "post_comment_delete 参数bib为null");
        }
        this.BIBStart(bib);

        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("comment_id", String.valueOf(comment_id));

        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * Shown by the gated methods when canPost fails. It builds an alert-style ListDialog on
     * AppManager's top Activity, and the method creates and shows a dialog. The gated methods that
     * reach it therefore need to run on the UI thread. Confirming opens PerfectdataActivity.
     */
    private void showEditDialog() {
        ListDialog memberdialg = new ListDialog.Builder(AppManager.getAppManager().getTopActivity()).setDialog(ListDialog.DialogStyle.ALERT).setMessage("请完善信息").setConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The top Activity is looked up again when the button is clicked rather than
                // captured when the dialog is built. If another Activity came to the top in
                // between, that one starts PerfectdataActivity.
                Intent intent = new Intent(AppManager.getAppManager().getTopActivity(), PerfectdataActivity.class);
                AppManager.getAppManager().getTopActivity().startActivity(intent);
            }
        }).create();
        memberdialg.show();
    }

    /**
     * Adds a comment through the Circle post_comment action, behind the same canPost gate.
     * comment_id is optional. When null the field is left out of the body entirely, and otherwise
     * it goes with trace_id, type and content. On success bib receives the raw string data.
     */
    public void post_comment(String key, Integer comment_id, int trace_id, int type, String content, BaseModel.BaseModelIB bib) {
        if (!DatasStore.getCurMember().canPost()) {
            showEditDialog();
        } else {
            String url = this.buildGetUrl("Circle", "post_comment");
            if (bib == null) {
                LogUtils.e("TTError", "post_comment 参数bib为null");
            }
            this.BIBStart(bib);

            RequestParams params = new RequestParams();
            params.addBodyParameter("key", key);
            // comment_id is an Integer rather than an int, so that null can mean the field is
            // omitted. Any number, including 0, is sent.
            if (comment_id != null) {
                params.addBodyParameter("comment_id", String.valueOf(comment_id));
            }
            params.addBodyParameter("trace_id", String.valueOf(trace_id));
            params.addBodyParameter("type", String.valueOf(type));
            params.addBodyParameter("content", content);


            this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> resultInfo) {
                    ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                    if (rm.getState() == 1) {
                        BIBSucessful(bib, rm.getStringDatas());
                    } else {
                        BIBFailed(bib, rm);
                    }
                }

                @Override
                public void onFailure(HttpException arg0, String arg1) {
                    BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                }
            });
        }
    }

    /**
     * Deletes a circle post by trace_id through the Circle post_delete action. Diary entries use
     * diary_delete, which calls a different action on the Diary side.
     */
    public void post_delete(String key, int trace_id, BaseModel.BaseModelIB bib) {
        String url = this.buildGetUrl("Circle", "post_delete");
        if (bib == null) {
            LogUtils.e("TTError", "post_delete 参数bib为null");
        }
        this.BIBStart(bib);

        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("trace_id", String.valueOf(trace_id));


        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * 添加 -- 发布圈子(bb说)
     */
    public void post_add(final Activity context, String key, String trace_title, String trace_content, String trace_babyid, Integer tpl_id, final String trace_video, final ArrayList<String> img, int trace_type, int is_afterword, String video_time, String video_img, BaseModel.BaseModelIB bib) {
        // The OSS helpers below return their results directly, so they wait until each upload
        // finishes. The whole method therefore runs on a new thread, and the caller returns at
        // once without any result.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The URL and params are built on the worker thread and captured by the Runnables
                // posted later. They must not be changed once posted.
                final String url = buildGetUrl("Circle", "post_add");
                if (bib == null) {
                    LogUtils.e("TTError", "post_add 参数bib为null");
                }
                // BIBStart and the send are both posted only when an Activity is given. With a
                // null context, uploads still happen on the worker thread, but no request goes out
                // and bib is never called.
                if (context != null) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BIBStart(bib);
                        }
                    });
                }


                RequestParams params = new RequestParams();
                params.addBodyParameter("key", key);
                params.addBodyParameter("trace_title", trace_title);
                // video_time is added only when it is non-null. diary_add and diary_fill, by
                // contrast, always add it.
                if (video_time != null) {
                    params.addBodyParameter("video_time", video_time);
                }
                params.addBodyParameter("trace_content", trace_content);
                // A null trace_babyid leaves the field out, and any other value, including an
                // empty string, is sent as is.
                if (trace_babyid != null) {
                    params.addBodyParameter("trace_babyid", String.valueOf(trace_babyid));
                }
                // tpl_id is optional and is sent only when non-null. For example, 5 becomes "5".
                if (tpl_id != null) {
                    params.addBodyParameter("tpl_id", String.valueOf(tpl_id));
                }
                params.addBodyParameter("trace_type", String.valueOf(trace_type));
                params.addBodyParameter("is_afterword", String.valueOf(is_afterword));

                System.out.println(">>----");
                if (video_img != null) {
                    // The video thumbnail path goes to Ossutil.getOssUrl under the "trace/image/"
                    // prefix, and whatever string comes back is sent as video_img without a null
                    // check.
                    params.addBodyParameter("video_img", new Ossutil().getOssUrl(video_img, "trace/image/"));
                }
                System.out.println(">>----");
                System.out.println("trace_video:" + trace_video);
                if (trace_video != null) {
                    // The video path goes through the same helper under "trace/video/".
                    // trace_video is checked for null only after it has been printed.
                    params.addBodyParameter("trace_video", new Ossutil().getOssUrl(trace_video, "trace/video/"));
                }
                if (img != null) {
                    // The image paths are handed over as one list, and the returned list decides
                    // the field names. Three results become img0, img1 and img2 in the returned
                    // order. A null return sends no image fields at all, while the post itself is
                    // still sent.
                    ArrayList<String> imgs = new Ossutil().getOssUrl(img, "trace/image/");
                    if (imgs != null) {
                        for (int i = 0; i < imgs.size(); i++) {
                            params.addBodyParameter("img" + i, imgs.get(i));
                        }
                    }
                }
                if (context != null) {
                    // Posting from this worker to the UI thread queues the send behind the
                    // BIBStart posted earlier, so bib always sees the start before the request
                    // leaves.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The success and failure handling matches the synchronous methods:
                            // state 1 passes the raw string data, and anything else reaches
                            // BIBFailed.
                            genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                                @Override
                                public void onSuccess(ResponseInfo<String> resultInfo) {
                                    ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                                    if (rm.getState() == 1) {
                                        BIBSucessful(bib, rm.getStringDatas());
                                    } else {
                                        BIBFailed(bib, rm);
                                    }
                                }

                                @Override
                                public void onFailure(HttpException arg0, String arg1) {
                                    BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                                }
                            });
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * Edits a circle post on a worker thread. Each media item is a TrackFile: LOCAL files are
     * uploaded first, and the rest reuse getNetWorkFileName unchanged, so kept media is not
     * uploaded again. As in post_add, BIBStart and the send are posted to the given Activity, and
     * nothing is sent when that Activity is null.
     */
    public void post_edit(final Activity content, String key, int trace_id, String trace_title, String trace_content, String trace_babyid, final TrackFile trace_video, final List<TrackFile> img, int trace_type, String video_time, final TrackFile video_img, BaseModel.BaseModelIB bib) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String url = buildGetUrl("Circle", "post_edit");
                if (bib == null) {
                    LogUtils.e("TTError", "post_edit 参数bib为null");
                }
                if (content != null) {
                    content.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BIBStart(bib);
                        }
                    });
                }

                RequestParams params = new RequestParams();
                params.addBodyParameter("key", key);
                params.addBodyParameter("trace_id", String.valueOf(trace_id));
                params.addBodyParameter("trace_title", trace_title);
                params.addBodyParameter("trace_content", trace_content);
                if (trace_babyid != null) {
                    params.addBodyParameter("trace_babyid", String.valueOf(trace_babyid));
                }
                params.addBodyParameter("trace_type", String.valueOf(trace_type));

                if (trace_video != null) {
                    // The object path is per member. For example, member_id 7 gives
                    // "Upload/shop/trace/video/7/", read from DatasStore's current member on the
                    // worker thread.
                    String trace_videoUrl = "Upload/shop/trace/video/" + DatasStore.getCurMember().member_id + "/";
                    String paths;
                    // Only LOCAL files are uploaded through OssManager's service. Any other file
                    // type is taken to be on the server already, and its stored network name is
                    // sent.
                    if (trace_video.getFileType() == TrackFile.FileType.LOCAL) {
                        paths = OssManager.getOssService().ossUploads(trace_video.getFilePath(), trace_videoUrl);
                    } else {
                        paths = trace_video.getNetWorkFileName();
                    }
                    params.addBodyParameter("trace_video", paths);
                }
                // video_time is always added here, even when it is null or there is no video.
                params.addBodyParameter("video_time", video_time);
                if (video_img != null) {
                    // The thumbnail follows the other uploads' LOCAL rule but goes through Ossutil
                    // with the short "trace/image/" prefix, not through OssManager with the member
                    // path.
                    if (video_img.getFileType() == TrackFile.FileType.LOCAL) {
                        params.addBodyParameter("video_img", new Ossutil().getOssUrl(video_img.getFilePath(), "trace/image/"));
                    } else {
                        params.addBodyParameter("video_img", video_img.getNetWorkFileName());
                    }
                }
                if (img != null) {
                    // All images share one member-specific prefix, built once before the loop.
                    String trace_imgUrl = "Upload/shop/trace/image/" + DatasStore.getCurMember().member_id + "/";
                    // Field numbers come from positions in the input list, not from a separate
                    // counter. Null entries are skipped and leave gaps: [A, null, B] sends img0
                    // and img2 only.
                    for (int i = 0; i < img.size(); i++) {
                        if (img.get(i) != null) {
                            String imgpath;
                            if (img.get(i).getFileType() == TrackFile.FileType.LOCAL) {
                                imgpath = OssManager.getOssService().ossUploads(img.get(i).getFilePath(), trace_imgUrl);
                            } else {
                                imgpath = img.get(i).getNetWorkFileName();
                            }
                            params.addBodyParameter("img" + i, imgpath);
                        }
                    }
                }
                if (content != null) {
                    // The send is queued on the UI thread after the BIBStart posted at the top, so
                    // the start is delivered first.
                    content.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                                @Override
                                public void onSuccess(ResponseInfo<String> resultInfo) {
                                    ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                                    if (rm.getState() == 1) {
                                        BIBSucessful(bib, rm.getStringDatas());
                                    } else {
                                        BIBFailed(bib, rm);
                                    }
                                }

                                @Override
                                public void onFailure(HttpException arg0, String arg1) {
                                    BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                                }
                            });
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Pages through a post's comments with the Circle get_comment_list action. When comment_id is
     * non-null it is added next to trace_id, and otherwise it is omitted. curpage is always sent.
     * On state 1 the data is decoded as an ArrayList of SnsCommentModel.
     */
    public void get_comment_list(String key, int trace_id, Integer comment_id, int type, int curpage, BaseModel.BaseModelIB bib) {
        String url = this.buildGetUrl("Circle", "get_comment_list");
        if (bib == null) {
            LogUtils.e("TTError", "get_comment_list 参数bib为null");
        }
        this.BIBStart(bib);

        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("trace_id", String.valueOf(trace_id));
        if (comment_id != null) {
            params.addBodyParameter("comment_id", String.valueOf(comment_id));
        }
        params.addBodyParameter("type", String.valueOf(type));
        params.addBodyParameter("curpage", String.valueOf(curpage));


        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    ArrayList<SnsCommentModel> ims = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<SnsCommentModel>>() {
                    }.getType());
                    BIBSucessful(bib, ims);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * 写日记发布
     */
    public void diary_add(final Activity content, String key, Integer weather_id, int is_secret, final String diary_cover, final String trace_video_img, String trace_title, String trace_content, String trace_babyid, final String trace_video, final ArrayList<String> img, int trace_type, String video_time, BaseModel.BaseModelIB bib) {
        // Publishes a diary entry through the Diary diary_add action. The OSS uploads, which wait
        // until they finish, run on this new thread, while BIBStart and the send are posted to the
        // given Activity. With a null Activity the uploads still run, but no request is sent and
        // bib is never called.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String url = buildGetUrl("Diary", "diary_add");
                if (bib == null) {
                    LogUtils.e("TTError", "diary_add 参数bib为null");
                }
                if (content != null) {
                    content.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BIBStart(bib);
                        }
                    });
                }


                RequestParams params = new RequestParams();
                params.addBodyParameter("key", key);
                params.addBodyParameter("trace_title", trace_title);
                // Unlike post_add, video_time is always added, including when it is null.
                params.addBodyParameter("video_time", video_time);
                params.addBodyParameter("trace_content", trace_content);
                if (trace_babyid != null) {
                    params.addBodyParameter("trace_babyid", String.valueOf(trace_babyid));
                }
                params.addBodyParameter("trace_type", String.valueOf(trace_type));
                // weather_id is an Integer, and String.valueOf turns a null into the text "null"
                // rather than leaving the field out.
                params.addBodyParameter("weather_id", String.valueOf(weather_id));
                params.addBodyParameter("is_secret", String.valueOf(is_secret));

                if (trace_video != null) {
                    // The video goes under the member's diary video path, for example
                    // "Upload/shop/diary/video/7/" for member_id 7. trace_video is left out when
                    // the upload returns null.
                    String diary_videoUrl = "Upload/shop/diary/video/" + DatasStore.getCurMember().member_id + "/";
                    String paths = OssManager.getOssService().ossUploads(trace_video, diary_videoUrl);
                    if (paths != null)
                        params.addBodyParameter("trace_video", paths);
                }
                if (img != null) {
                    String diary_imgUrl = "Upload/shop/diary/image/" + DatasStore.getCurMember().member_id + "/";
                    // The image list is uploaded in one call. The returned paths become img0, img1
                    // and so on in the returned order, and a null return drops every image field.
                    ArrayList<String> imgs = OssManager.getOssService().ossUploads(img, diary_imgUrl);
                    if (imgs != null) {
                        for (int i = 0; i < imgs.size(); i++) {
                            params.addBodyParameter("img" + i, imgs.get(i));
                        }
                    }
                }
                if (diary_cover != null) {
                    // The cover and the video thumbnail are uploaded separately, each under the
                    // same diary image prefix. Each field is added only when its upload returns a
                    // non-null path.
                    String diary_cover_imgUrl = "Upload/shop/diary/image/" + DatasStore.getCurMember().member_id + "/";
                    String diary_cover_imgs = OssManager.getOssService().ossUploads(diary_cover, diary_cover_imgUrl);
                    if (diary_cover_imgs != null) {
                        params.addBodyParameter("diary_cover", diary_cover_imgs);
                    }
                }
                if (trace_video_img != null) {
                    String diary_imgUrl = "Upload/shop/diary/image/" + DatasStore.getCurMember().member_id + "/";
                    String diary_imgs = OssManager.getOssService().ossUploads(trace_video_img, diary_imgUrl);
                    if (diary_imgs != null) {
                        params.addBodyParameter("trace_video_img", diary_imgs);
                    }
                }
                if (content != null) {
                    // Queued after the BIBStart post on the UI thread, so the callback starts
                    // before the request is sent.
                    content.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                                @Override
                                public void onSuccess(ResponseInfo<String> resultInfo) {
                                    ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                                    if (rm.getState() == 1) {
                                        BIBSucessful(bib, rm.getStringDatas());
                                    } else {
                                        BIBFailed(bib, rm);
                                    }
                                }

                                @Override
                                public void onFailure(HttpException arg0, String arg1) {
                                    BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                                }
                            });
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Pages through diary entries with the Diary diary_list action, sending key, baby_id, type and
     * member_id. On state 1 it decodes an ArrayList of SnsDiaryTraceModel.
     */
    public void diary_list(String key, int baby_id, int type, int member_id, int curpage, BaseModel.BaseModelIB bib) {
        String url = this.buildGetUrl("Diary", "diary_list");
        if (bib == null) {
            LogUtils.e("TTError", "diary_list 参数bib为null");
        }
        this.BIBStart(bib);

        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("baby_id", String.valueOf(baby_id));
        params.addBodyParameter("type", String.valueOf(type));
        // A curpage of -1 leaves out the page field entirely. Every other value, including 0, is
        // sent, so curpage 3 becomes "3".
        if (curpage != -1) {
            params.addBodyParameter("curpage", String.valueOf(curpage));
        }
        params.addBodyParameter("member_id", String.valueOf(member_id));

        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    ArrayList<SnsDiaryTraceModel> ims = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<SnsDiaryTraceModel>>() {
                    }.getType());
                    BIBSucessful(bib, ims);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * Deletes a diary entry by trace_id through the Diary diary_delete action and returns the raw
     * string data on state 1.
     */
    public void diary_delete(String key, int trace_id, final BaseModel.BaseModelIB bib) {
        String url = this.buildGetUrl("Diary", "diary_delete");
        if (bib == null) {
            LogUtils.e("TTError", "diary_delete 参数bib为null");
        }
        this.BIBStart(bib);

        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("trace_id", String.valueOf(trace_id));


        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * Sends key and trace_id to the Diary change_diary_chown action. The method builds no other
     * fields and reports only the raw string data or the failure.
     */
    public void change_diary_chown(String key, int trace_id, BaseModel.BaseModelIB bib) {
        String url = this.buildGetUrl("Diary", "change_diary_chown");
        if (bib == null) {
            LogUtils.e("TTError", "change_diary_chown 参数bib为null");
        }
        this.BIBStart(bib);

        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("trace_id", String.valueOf(trace_id));


        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * Edits a diary entry on a worker thread. It resolves each of four media inputs (video,
     * images, cover, video thumbnail) separately: LOCAL files are uploaded under the member's
     * diary paths, and other files reuse their network names. As in the other media methods,
     * BIBStart and the send run only when an Activity is given.
     */
    public void diary_edit(final Activity content, String key, int trace_id, Integer weather_id, int is_secret, final TrackFile diary_cover, final TrackFile trace_video_img, String trace_title, String trace_content, String trace_babyid, final MediaFile trace_video, final List<TrackFile> img, int trace_type, String video_time, BaseModel.BaseModelIB bib) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String url = buildGetUrl("Diary", "diary_edit");
                if (bib == null) {
                    LogUtils.e("TTError", "diary_edit 参数bib为null");
                }
                if (content != null) {
                    content.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BIBStart(bib);
                        }
                    });
                }
                RequestParams params = new RequestParams();
                params.addBodyParameter("key", key);
                params.addBodyParameter("trace_id", String.valueOf(trace_id));
                params.addBodyParameter("trace_title", trace_title);
                params.addBodyParameter("video_time", video_time);
                params.addBodyParameter("trace_content", trace_content);
                if (trace_babyid != null) {
                    params.addBodyParameter("trace_babyid", String.valueOf(trace_babyid));
                }
                params.addBodyParameter("trace_type", String.valueOf(trace_type));
                // A null weather_id becomes the text "null", as it does in diary_add.
                params.addBodyParameter("weather_id", String.valueOf(weather_id));
                params.addBodyParameter("is_secret", String.valueOf(is_secret));

                if (trace_video != null) {
                    String diary_videoUrl = "Upload/shop/diary/video/" + DatasStore.getCurMember().member_id + "/";
                    String paths;
                    // trace_video is a MediaFile but is compared against TrackFile.FileType.LOCAL.
                    // A non-LOCAL file is sent under its existing network name.
                    if (trace_video.getFileType() == TrackFile.FileType.LOCAL) {
                        paths = OssManager.getOssService().ossUploads(trace_video.getFilePath(), diary_videoUrl);
                    } else {
                        paths = trace_video.getNetWorkFileName();
                    }
                    // Only the video path is null-checked after resolving. A null result leaves
                    // out trace_video rather than sending it empty.
                    if (paths != null)
                        params.addBodyParameter("trace_video", paths);
                }
                if (img != null) {
                    String diary_imgUrl = "Upload/shop/diary/image/" + DatasStore.getCurMember().member_id + "/";
                    // Image field numbers follow list positions, so null entries leave gaps; for
                    // example, [A, null, B] sends img0 and img2. Unlike the video, cover and
                    // thumbnail, a resolved image path is added without a null check.
                    for (int i = 0; i < img.size(); i++) {
                        if (img.get(i) != null) {
                            String imgpath;
                            if (img.get(i).getFileType() == TrackFile.FileType.LOCAL) {
                                imgpath = OssManager.getOssService().ossUploads(img.get(i).getFilePath(), diary_imgUrl);
                            } else {
                                imgpath = img.get(i).getNetWorkFileName();
                            }
                            params.addBodyParameter("img" + i, imgpath);
                        }
                    }
                }
                if (diary_cover != null) {
                    String diary_cover_imgUrl = "Upload/shop/diary/image/" + DatasStore.getCurMember().member_id + "/";
                    String diary_cover_imgs;
                    // The cover follows the LOCAL rule: it is uploaded under the diary image
                    // prefix or its network name is reused, and it is added only if the result is
                    // non-null.
                    if (diary_cover.getFileType() == TrackFile.FileType.LOCAL) {
                        diary_cover_imgs = OssManager.getOssService().ossUploads(diary_cover.getFilePath(), diary_cover_imgUrl);
                    } else {
                        diary_cover_imgs = diary_cover.getNetWorkFileName();
                    }
                    if (diary_cover_imgs != null) {
                        params.addBodyParameter("diary_cover", diary_cover_imgs);
                    }
                }
                if (trace_video_img != null) {
                    String diary_imgUrl = "Upload/shop/diary/image/" + DatasStore.getCurMember().member_id + "/";
                    String diary_imgs;
                    // The video thumbnail is resolved the same way as the cover and shares the
                    // diary image prefix.
                    if (trace_video_img.getFileType() == TrackFile.FileType.LOCAL) {
                        diary_imgs = OssManager.getOssService().ossUploads(trace_video_img.getFilePath(), diary_imgUrl);
                    } else {
                        diary_imgs = trace_video_img.getNetWorkFileName();
                    }
                    if (diary_imgs != null) {
                        params.addBodyParameter("trace_video_img", diary_imgs);
                    }
                }
                if (content != null) {
                    // The send is queued on the UI thread behind the earlier BIBStart post, so the
                    // callback hears the start before the result.
                    content.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                                @Override
                                public void onSuccess(ResponseInfo<String> resultInfo) {
                                    ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                                    if (rm.getState() == 1) {
                                        BIBSucessful(bib, rm.getStringDatas());
                                    } else {
                                        BIBFailed(bib, rm);
                                    }
                                }

                                @Override
                                public void onFailure(HttpException arg0, String arg1) {
                                    BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                                }
                            });
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * Works like diary_add but calls the Diary diary_fill action and also sends voucher_id and
     * trace_time. Media inputs are plain local paths that are always uploaded, never reused
     * network names. Uploads run on a new thread, and BIBStart and the send run on the given
     * Activity's UI thread only when that Activity is non-null.
     */
    public void diary_fill(final Activity content, String key, Integer weather_id, int is_secret, int voucher_id, String trace_time, final String diary_cover, final String trace_video_img, String trace_title, String trace_content, String trace_babyid, final String trace_video, final ArrayList<String> img, int trace_type, String video_time, BaseModel.BaseModelIB bib) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                final String url = buildGetUrl("Diary", "diary_fill");
                if (bib == null) {
                    LogUtils.e("TTError", "diary_fill 参数bib为null");
                }
                if (content != null) {
                    content.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BIBStart(bib);
                        }
                    });
                }


                RequestParams params = new RequestParams();
                params.addBodyParameter("key", key);
                params.addBodyParameter("trace_title", trace_title);
                // trace_time is passed through as the caller's string, without parsing or
                // formatting, and voucher_id is sent as its decimal text.
                params.addBodyParameter("trace_time", trace_time);
                params.addBodyParameter("voucher_id", String.valueOf(voucher_id));
                params.addBodyParameter("video_time", video_time);
                params.addBodyParameter("trace_content", trace_content);
                if (trace_babyid != null) {
                    params.addBodyParameter("trace_babyid", String.valueOf(trace_babyid));
                }
                params.addBodyParameter("trace_type", String.valueOf(trace_type));
                params.addBodyParameter("weather_id", String.valueOf(weather_id));
                params.addBodyParameter("is_secret", String.valueOf(is_secret));

                if (trace_video != null) {
                    String diary_videoUrl = "Upload/shop/diary/video/" + DatasStore.getCurMember().member_id + "/";
                    // The upload goes under the member's diary video prefix. trace_video is added
                    // only when the returned path is non-null.
                    String paths = OssManager.getOssService().ossUploads(trace_video, diary_videoUrl);
                    if (paths != null)
                        params.addBodyParameter("trace_video", paths);
                }
                if (img != null) {
                    String diary_imgUrl = "Upload/shop/diary/image/" + DatasStore.getCurMember().member_id + "/";
                    // The images are uploaded as one batch, and the returned paths are numbered
                    // img0 upward in the returned order. A null result sends no image fields.
                    ArrayList<String> imgs = OssManager.getOssService().ossUploads(img, diary_imgUrl);
                    if (imgs != null) {
                        for (int i = 0; i < imgs.size(); i++) {
                            params.addBodyParameter("img" + i, imgs.get(i));
                        }
                    }
                }
                if (diary_cover != null) {
                    String diary_cover_imgUrl = "Upload/shop/diary/image/" + DatasStore.getCurMember().member_id + "/";
                    // The cover and the thumbnail are each uploaded to the diary image prefix and
                    // are added only when their upload returns a path.
                    String diary_cover_imgs = OssManager.getOssService().ossUploads(diary_cover, diary_cover_imgUrl);
                    if (diary_cover_imgs != null) {
                        params.addBodyParameter("diary_cover", diary_cover_imgs);
                    }
                }
                if (trace_video_img != null) {
                    String diary_imgUrl = "Upload/shop/diary/image/" + DatasStore.getCurMember().member_id + "/";
                    String diary_imgs = OssManager.getOssService().ossUploads(trace_video_img, diary_imgUrl);
                    if (diary_imgs != null) {
                        params.addBodyParameter("trace_video_img", diary_imgs);
                    }
                }
                if (content != null) {
                    // The send is posted after the BIBStart post, so both run on the UI thread in
                    // that order.
                    content.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                                @Override
                                public void onSuccess(ResponseInfo<String> resultInfo) {
                                    ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                                    if (rm.getState() == 1) {
                                        BIBSucessful(bib, rm.getStringDatas());
                                    } else {
                                        BIBFailed(bib, rm);
                                    }
                                }

                                @Override
                                public void onFailure(HttpException arg0, String arg1) {
                                    BIBFailed(bib, new ResultsModel(-999, "网络超时"));
                                }
                            });
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Fetches a single diary entry by trace_id through the Diary diary_details action. On state 1
     * it decodes a new SnsDiaryTraceModel for bib, leaving this instance unchanged.
     */
    public void diary_details(String key, int trace_id, BaseModel.BaseModelIB bib) {
        String url = this.buildGetUrl("Diary", "diary_details");
        if (bib == null) {
            LogUtils.e("TTError", "diary_details 参数bib为null");
        }
        this.BIBStart(bib);

        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("trace_id", String.valueOf(trace_id));

        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    SnsDiaryTraceModel ims = ThtGosn.genGson().fromJson(rm.getJsonDatas(), SnsDiaryTraceModel.class);
                    BIBSucessful(bib, ims);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * Loads the weather options, which supply the weather_id values used by diary_add, diary_edit
     * and diary_fill. It sends an empty body with no key, and on state 1 it decodes an ArrayList
     * of DiaryWeatherModel.
     */
    public void get_weathers(BaseModel.BaseModelIB bib) {
        String url = this.buildGetUrl("Index", "get_weathers");
        if (bib == null) {
            LogUtils.e("TTError", "get_weathers 参数bib为null");
        }
        this.BIBStart(bib);

        RequestParams params = new RequestParams();

        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    ArrayList<DiaryWeatherModel> ims = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<DiaryWeatherModel>>() {
                    }.getType());
                    BIBSucessful(bib, ims);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * Removes a favorite through the MemberFavorites favorites_del action. The type goes under
     * fav_type, whereas post_fav sends it as type. Success returns the raw string data, and there
     * is no canPost gate.
     */
    public void favorites_del(String key, int fav_id, int fav_type, BaseModel.BaseModelIB bib) {
        String url = this.buildGetUrl("MemberFavorites", "favorites_del");
        if (bib == null) {
            LogUtils.e("TTError", "favorites_del 参数bib为null");
        }
        this.BIBStart(bib);

        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("fav_id", String.valueOf(fav_id));
        params.addBodyParameter("fav_type", String.valueOf(fav_type));

        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * Pages through the member's favorites of a given fav_type with the MemberFavorites
     * favorites_list action. curpage is always sent, and on state 1 the data is decoded as an
     * ArrayList of SnsFavModel.
     */
    public void favorites_list(String key, int curpage, int fav_type, BaseModel.BaseModelIB bib) {
        String url = this.buildGetUrl("MemberFavorites", "favorites_list");
        if (bib == null) {
            LogUtils.e("TTError", "favorites_list 参数bib为null");
        }
        this.BIBStart(bib);

        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("curpage", String.valueOf(curpage));
        params.addBodyParameter("fav_type", String.valueOf(fav_type));

        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    ArrayList<SnsFavModel> ims = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<SnsFavModel>>() {
                    }.getType());
                    BIBSucessful(bib, ims);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }
}
