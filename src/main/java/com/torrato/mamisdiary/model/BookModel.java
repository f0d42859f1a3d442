/*
 * Holds a book or book-template record and sends POST requests to the server's Book endpoints.
 * Every request method follows the same path: build the URL from the model name "Book" and a
 * method name with buildGetUrl, call BIBStart on the callback, add form body parameters, and send
 * through genHttpUtils. The reply is parsed with ResultsModel.getInstanseFromStr; state 1 goes to
 * BIBSucessful with either raw string data or Gson-parsed objects, and anything else goes to
 * BIBFailed. The public fields are also the Gson target when a reply is parsed into BookModel, one
 * by one or as a list.
 */
package com.torrato.mamisdiary.model;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrato.mamisdiary.model.adapter.ThtGosn;
import com.torrato.mamisdiary.oss.Ossutil;
import com.torrato.mamisdiary.system.DatasStore;

import foundation.log.LogUtils;

import java.util.ArrayList;

/**
 * Instances play two roles: a data record filled by Gson from server JSON, and a request helper
 * whose methods use inherited BaseModel plumbing. A request method does not read or change this
 * instance's fields, so any instance can issue any call.
 */
public class BookModel extends BaseModel {

    /**
     * Fields with initializers start at 0 or an empty string; the rest start at Java defaults (0,
     * false or null) until set, so null checks are needed on String and list fields that have no
     * initializer.
     */
    public int book_id = 0;
    public int tpl_id = 0;
    public String book_cover_img = "";
    public double book_price = 0.0;
    public int sort = 0;
    public String book_url;
    public String zoom_url;
    public int book_bind_spec_id;
    public int member_id = 0;
    public int book_spec_sort;
    public String book_spec_ids;
    public int book_num;
    public String book_market_price;
    public int book_spec_price;
    public int book_spec_single_price;
    public int is_filled;
    public int is_published;
    public int tpl_class_id;
    public String book_image;
    /**
     * Array field; Gson fills it from a JSON array of strings when such a key is present,
     * otherwise it stays null.
     */
    public String[] image_info;
    public String book_name = "";
    public String book_desc = "";
    /**
     * The element type is GoodsModel.GoodsSpec from the sibling model, not the GoodsSpec class
     * nested below, so JSON for this field is mapped through GoodsModel's class.
     */
    public ArrayList<GoodsModel.GoodsSpec> spec_name;
    public String book_class_name;
    public int parent_class_id;
    /**
     * Filled only when the parsed JSON carries an attr_info array; stays null otherwise.
     */
    public ArrayList<BookTplAttrModel> attr_info;
    public int book_type;
    /**
     * Same element type that get_book_spec_list returns as a standalone list.
     */
    public ArrayList<BookTplSpecModel> spec_info;

    /**
     * Non-static inner class, so creating one directly in code needs an enclosing BookModel
     * instance; it is not the type used by spec_name.
     */
    public class GoodsSpec {
        public String attr_name;
        public String attr_value;
        public String spec_name;
        public String spec_value_name;

    }

    /**
     * Sends key and book_id to Book/book_view and hands bib the reply's string data unparsed,
     * leaving any decoding to the caller.
     */
    public void book_view(String key, Long book_id, final BaseModel.BaseModelIB bib) {
        String model_name = "Book";
        String method_name = "book_view";
        String url = this.buildGetUrl(model_name, method_name);
        // A null bib is only logged; the method goes on and passes the same null bib to BIBStart
        // and to the result calls.
        if (bib == null)
            LogUtils.e("TTError", "update_book_spec 参数bib为null");
        // BIBStart runs before the request is sent, so bib sees the start call before any success
        // or failure call from the asynchronous callback.
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        // String.valueOf on a Long takes the Object overload, so a null book_id is sent as the
        // text "null" rather than throwing.
        params.addBodyParameter("book_id", String.valueOf(book_id));
        // The request is asynchronous; this method returns right after send and the result arrives
        // later in one of the two callback methods.
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                // The raw response body is parsed into a ResultsModel; the state and data
                // accessors used below come from that object.
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                // Only state 1 counts as success; any other state passes the whole parsed
                // ResultsModel to BIBFailed so the server's own state and data reach bib.
                if (rm.getState() == 1) {
                    BookModel.this.BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BookModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                // Every transport-level failure, whatever the HttpException says, is reported as a
                // new ResultsModel with state -999 and a fixed timeout message; the exception and
                // message are not passed on.
                BookModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * Posts a template id and a spec id string to Book/update_book_spec and, on success, gives bib
     * a new BookModel parsed from the reply's JSON data.
     */
    public void update_book_spec(String key, int tpl_id, String specids, final BaseModel.BaseModelIB bib) {
        String model_name = "Book";
        String method_name = "update_book_spec";
        String url = this.buildGetUrl(model_name, method_name);
        if (bib == null)
            LogUtils.e("TTError", "update_book_spec 参数bib为null");
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("tpl_id", String.valueOf(tpl_id));
        // Passed through exactly as given; any joining of several spec ids into one string is up
        // to the caller.
        params.addBodyParameter("specids", specids);
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // Gson builds a new BookModel here; the instance that issued the request is
                    // not updated.
                    BookModel ims = ThtGosn.genGson().fromJson(rm.getJsonDatas(), BookModel.class);
                    BookModel.this.BIBSucessful(bib, ims);
                } else {
                    BookModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                BookModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * Unlike the other methods, this one takes no key parameter and reads it from
     * DatasStore.getCurMember() when the request is built, so the member returned at that moment
     * decides the key sent.
     */
    public void get_book_spec_list(String sp_value_name, int sp_id, int sp_value_id, int tpl_class_id, final BaseModel.BaseModelIB bib) {
        String model_name = "Book";
        String method_name = "get_book_spec_list";
        String url = this.buildGetUrl(model_name, method_name);
        if (bib == null)
            LogUtils.e("TTError", "get_book_spec_list 参数bib为null");
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        // getCurMember() is dereferenced directly, so a null current member would throw here,
        // after BIBStart has already run.
        params.addBodyParameter("key", DatasStore.getCurMember().key);
        params.addBodyParameter("sp_value_name", sp_value_name);
        params.addBodyParameter("sp_id", String.valueOf(sp_id));
        params.addBodyParameter("sp_value_id", String.valueOf(sp_value_id));
        params.addBodyParameter("tpl_class_id", String.valueOf(tpl_class_id));
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // The anonymous TypeToken subclass keeps the generic element type at runtime;
                    // a plain ArrayList.class would lose it to erasure and Gson could not build
                    // BookTplSpecModel elements.
                    ArrayList<BookTplSpecModel> bookModel = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<BookTplSpecModel>>() {
                    }.getType());
                    BookModel.this.BIBSucessful(bib, bookModel);
                } else {
                    BookModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                BookModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * Creates a book at Book/add_book from a template id, spec ids, a date string and a name, and
     * on success gives bib the BookModel parsed from the reply.
     */
    public void add_book(String key, int tpl_id, String book_specids, String book_date, String book_name, final BaseModel.BaseModelIB bib) {
        String model_name = "Book";
        String method_name = "add_book";
        String url = this.buildGetUrl(model_name, method_name);
        if (bib == null)
            LogUtils.e("TTError", "add_book 参数bib为null");
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("tpl_id", String.valueOf(tpl_id));
        // Sent under the name book_specids, while update_book_spec sends its spec string as
        // specids.
        params.addBodyParameter("book_specids", book_specids);
        params.addBodyParameter("book_date", book_date);
        params.addBodyParameter("book_name", book_name);
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    BookModel bookModel = ThtGosn.genGson().fromJson(rm.getJsonDatas(), BookModel.class);
                    BookModel.this.BIBSucessful(bib, bookModel);
                } else {
                    BookModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                BookModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * Calls the same Book/add_book endpoint as add_book but adds a book_type parameter; both
     * versions share one reply handling, each giving bib a parsed BookModel.
     */
    public void add_book2(String key, int tpl_id, String book_specids, String book_date, int book_type, String book_name, final BaseModel.BaseModelIB bib) {
        String model_name = "Book";
        String method_name = "add_book";
        String url = this.buildGetUrl(model_name, method_name);
        if (bib == null)
            LogUtils.e("TTError", "add_book 参数bib为null");
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("tpl_id", String.valueOf(tpl_id));
        params.addBodyParameter("book_specids", book_specids);
        params.addBodyParameter("book_date", book_date);
        // The only difference in the request body from add_book; book_type is converted with
        // String.valueOf, so 2 is sent as "2".
        params.addBodyParameter("book_type", String.valueOf(book_type));
        params.addBodyParameter("book_name", book_name);
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    BookModel bookModel = ThtGosn.genGson().fromJson(rm.getJsonDatas(), BookModel.class);
                    BookModel.this.BIBSucessful(bib, bookModel);
                } else {
                    BookModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                BookModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * Posts only the key to Book/get_free_book and gives bib a list of BookModel records.
     */
    public void get_free_book(String key, final BaseModel.BaseModelIB bib) {
        String model_name = "Book";
        String method_name = "get_free_book";
        String url = this.buildGetUrl(model_name, method_name);
        if (bib == null)
            LogUtils.e("TTError", "get_free_book 参数bib为null");
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // Parsed as a list even if the server returns a single book, so the JSON data
                    // must be an array for Gson to succeed.
                    ArrayList<BookModel> bookModel = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<BookModel>>() {
                    }.getType());
                    BookModel.this.BIBSucessful(bib, bookModel);
                } else {
                    BookModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                BookModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * book_id is a String here, unlike book_view and get_page_num which take a Long, so the caller
     * controls its exact text form.
     */
    public void edit_book(String key, String book_id, final BaseModel.BaseModelIB bib) {
        String model_name = "Book";
        String method_name = "edit_book";
        String url = this.buildGetUrl(model_name, method_name);
        if (bib == null)
            LogUtils.e("TTError", "edit_book 参数bib为null");
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("book_id", book_id);
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // The success result is the reply's string data, not a parsed model.
                    BookModel.this.BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BookModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                BookModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * Updates one page field through Book/edit_book_page; content is sent as given except for
     * images with where equal to 1, which are first turned into a storage URL.
     */
    public void edit_book_page(String key, String type, Long page_id, String flag_tpl, String content, int where, final BaseModel.BaseModelIB bib) {
        String model_name = "Book";
        String method_name = "edit_book_page";
        String url = this.buildGetUrl(model_name, method_name);
        if (bib == null)
            LogUtils.e("TTError", "edit_book_page 参数bib为null");
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("type", type);
        params.addBodyParameter("page_id", String.valueOf(page_id));
        params.addBodyParameter("flag_tpl", flag_tpl);
        // equals is called on type, so type must not be null; a null type would throw after
        // BIBStart has already run.
        if (type.equals("img")) {
            if (where == 1) {
                // For type "img" with where 1, content is passed to Ossutil.getOssUrl2 with the
                // "book/" prefix and the returned value is sent in place of the original content.
                params.addBodyParameter("content", new Ossutil().getOssUrl2(content, "book/"));
                // A second getOssUrl2 call with the same arguments, used only to build the log
                // line below; its result is not sent.
                String ss=new Ossutil().getOssUrl2(content, "book/");

                Log.i("llllllllllllllll", "edit_book_page: "+ss);


            } else {
                // Any where other than 1 sends image content unchanged, so the caller must supply
                // a value the server accepts as-is.
                params.addBodyParameter("content", content);

            }

        } else {
            // Every non-image type sends content without transformation.
            params.addBodyParameter("content", content);
        }

        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    BookModel.this.BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BookModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                BookModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }


    /**
     * Posts key and book_id to Book/get_page_num and passes the reply's string data to bib; the
     * caller converts it to a number if needed.
     */
    public void get_page_num(String key, Long book_id, final BaseModel.BaseModelIB bib) {
        String model_name = "Book";
        String method_name = "get_page_num";
        String url = this.buildGetUrl(model_name, method_name);
        if (bib == null)
            LogUtils.e("TTError", "get_page_num 参数bib为null");
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("book_id", String.valueOf(book_id));
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    BookModel.this.BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BookModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                BookModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * One of two overloads on Book/get_book_list; this one pages the results by curpage, the other
     * filters by book_type, and neither sends both parameters.
     */
    public void get_book_list(String key, int curpage, final BaseModel.BaseModelIB bib) {
        String model_name = "Book";
        String method_name = "get_book_list";
        String url = this.buildGetUrl(model_name, method_name);
        if (bib == null)
            LogUtils.e("TTError", "get_book_list 参数bib为null");
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        // curpage is sent as given; the first page number the server expects is not set here.
        params.addBodyParameter("curpage", String.valueOf(curpage));
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    ArrayList<BookModel> ims = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<BookModel>>() {
                    }.getType());
                    BookModel.this.BIBSucessful(bib, ims);
                } else {
                    BookModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                BookModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * Overload resolution picks this version when the second argument is a String and the other
     * when it is an int, so get_book_list(key, "1", bib) filters by type while get_book_list(key,
     * 1, bib) asks for page 1.
     */
    public void get_book_list(String key, String book_type, final BaseModel.BaseModelIB bib) {
        String model_name = "Book";
        String method_name = "get_book_list";
        String url = this.buildGetUrl(model_name, method_name);
        if (bib == null)
            LogUtils.e("TTError", "get_book_list 参数bib为null");
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("book_type", book_type);
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // Same list parsing as the paged overload, so callers of either receive
                    // ArrayList of BookModel.
                    ArrayList<BookModel> modelList = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<BookModel>>() {
                    }.getType());
                    BookModel.this.BIBSucessful(bib, modelList);
                } else {
                    BookModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                BookModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * Fetches template classes for a class id from Book/get_book_class and returns them as
     * BookTplClassModel items.
     */
    public void get_book_class(String key, Integer tpl_class_id, final BaseModel.BaseModelIB bib) {
        String model_name = "Book";
        String method_name = "get_book_class";
        String url = this.buildGetUrl(model_name, method_name);
        if (bib == null)
            LogUtils.e("TTError", "get_book_class 参数bib为null");
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        // tpl_class_id is an Integer, so a null value goes through String.valueOf(Object) and is
        // sent as the text "null".
        params.addBodyParameter("tpl_class_id", String.valueOf(tpl_class_id));
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    ArrayList<BookTplClassModel> ims = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<BookTplClassModel>>() {
                    }.getType());
                    BookModel.this.BIBSucessful(bib, ims);
                } else {
                    BookModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                BookModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * Paged template listing for one template class; returns BookTplModel items, the same element
     * type that book_image_blocks returns.
     */
    public void get_book_tpl_list(String key, Integer tpl_class_id, int curpage, final BaseModel.BaseModelIB bib) {
        String model_name = "Book";
        String method_name = "get_book_tpl_list";
        String url = this.buildGetUrl(model_name, method_name);
        if (bib == null)
            LogUtils.e("TTError", "get_book_tpl_list 参数bib为null");
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("tpl_class_id", String.valueOf(tpl_class_id));
        params.addBodyParameter("curpage", String.valueOf(curpage));
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // Gson needs the JSON data to be an array here; a single object in the reply
                    // would make fromJson throw inside onSuccess.
                    ArrayList<BookTplModel> ims = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<BookTplModel>>() {
                    }.getType());
                    BookModel.this.BIBSucessful(bib, ims);
                } else {
                    BookModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                BookModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * Fetches one template's details and parses them into a BookModel, so template data lands in
     * the same fields used for user books, such as attr_info and spec_info.
     */
    public void get_book_tpl_details(String key, Integer tpl_id, Integer tpl_class_id, final BaseModel.BaseModelIB bib) {
        String model_name = "Book";
        String method_name = "get_book_tpl_details";
        String url = this.buildGetUrl(model_name, method_name);
        if (bib == null)
            LogUtils.e("TTError", "get_book_tpl_details 参数bib为null");
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("tpl_id", String.valueOf(tpl_id));
        params.addBodyParameter("tpl_class_id", String.valueOf(tpl_class_id));
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // As in the other callbacks, the parse result is handed on without checks, so
                    // a null or partly filled model reaches bib if the JSON lacks fields.
                    BookModel ims = ThtGosn.genGson().fromJson(rm.getJsonDatas(), BookModel.class);
                    BookModel.this.BIBSucessful(bib, ims);
                } else {
                    BookModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                BookModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * Removes a page image through Book/del_book_img; page_id and flag_tpl use the same names as
     * in edit_book_page, so the same pair identifies the target.
     */
    public void del_book_img(String key, Long page_id, String flag_tpl, final BaseModel.BaseModelIB bib) {
        String model_name = "Book";
        String method_name = "del_book_img";
        String url = this.buildGetUrl(model_name, method_name);
        if (bib == null)
            LogUtils.e("TTError", "del_book_img 参数bib为null");
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("page_id", String.valueOf(page_id));
        // flag_tpl is sent as given; a null value is passed to addBodyParameter unchanged.
        params.addBodyParameter("flag_tpl", flag_tpl);
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    BookModel.this.BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BookModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                BookModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }


    /**
     * Posts a book id, name, a diary id string and a baby name to Book/add_content and passes the
     * reply's string data to bib.
     */
    public void add_content(String key, int book_id, String book_name, String dairy_ids,String baby_name, final BaseModel.BaseModelIB bib) {
        String model_name = "Book";
        String method_name = "add_content";
        String url = this.buildGetUrl(model_name, method_name);
        if (bib == null)
            LogUtils.e("TTError", "add_book 参数bib为null");
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("book_id", String.valueOf(book_id));
        params.addBodyParameter("book_name", book_name);
        // The diary id list travels as one string in whatever format the caller builds; no
        // splitting or validation happens here.
        params.addBodyParameter("dairy_ids", dairy_ids);
        params.addBodyParameter("baby_name", baby_name);
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    BookModel.this.BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BookModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                BookModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    //获取记录中图片字段总数
    public void book_pic_count(String key, Long book_id, final BaseModel.BaseModelIB bib) {
        // Same request and reply shape as book_view and get_page_num: key plus a Long book_id,
        // with the count returned as unparsed string data.
        String model_name = "Book";
        String method_name = "book_pic_count";
        String url = this.buildGetUrl(model_name, method_name);
        if (bib == null)
            LogUtils.e("TTError", "book_pic_count 参数bib为null");
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        // A null Long book_id is sent as "null", as in the other Long-based methods.
        params.addBodyParameter("book_id", String.valueOf(book_id));
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    BookModel.this.BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BookModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                BookModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * Sends template id, template class id and book id together to Book/book_image_blocks and
     * returns BookTplModel items.
     */
    public void book_image_blocks(String key, int tpl_id,int tpl_class_id, int  book_id, final BaseModel.BaseModelIB bib) {
        String model_name = "Book";
        String method_name = "book_image_blocks";
        String url = this.buildGetUrl(model_name, method_name);
        if (bib == null)
            LogUtils.e("TTError", "book_image_blocks");
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("tpl_id", String.valueOf(tpl_id));
        params.addBodyParameter("tpl_class_id", String.valueOf(tpl_class_id));
        params.addBodyParameter("book_id", String.valueOf(book_id));
        this.genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    // The cast is redundant for the compiler's purposes since the target type
                    // already fixes the result type; Gson builds the list from the TypeToken's
                    // captured type.
                    ArrayList<BookTplModel> bookTplModels = (ArrayList<BookTplModel>) ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<BookTplModel>>() {
                    }.getType());
                    BookModel.this.BIBSucessful(bib, bookTplModels);
                } else {
                    BookModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                // Same fixed -999 failure result as every other request in this class, so callers
                // can test for that state to tell transport failures from server-reported ones.
                BookModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }
}
