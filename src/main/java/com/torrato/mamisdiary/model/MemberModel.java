/*
 * Client-side member account model: its public fields hold one member's profile, and its methods
 * send that member's account, profile, social and album requests to the server. Every request
 * method builds a URL from a controller and action name through buildGetUrl, calls BIBStart(bib),
 * and posts form parameters through genHttpUtils (or genHttpUtils2). When the response arrives it
 * is parsed into a ResultsModel, and the caller's BaseModelIB gets BIBSucessful with a typed
 * object or raw string data when the state is 1, and BIBFailed otherwise. Login, register,
 * member_info and edit_member_info_v1 also replace the current member held by DatasStore. The
 * logins and register then push the stored client id through uploadCid, which reads the key back
 * from DatasStore.
 */
package com.torrato.mamisdiary.model;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.sina.weibo.sdk.utils.LogUtil;
import com.torrato.mamisdiary.model.adapter.ThtGosn;
import com.torrato.mamisdiary.oss.Ossutil;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.system.debug;

import foundation.log.LogUtils;
import foundation.util.StringUtil;

import java.util.ArrayList;

/**
 * 会员 model
 * 
 */
public class MemberModel extends BaseModel
{

	/**
	 * Instances are filled by Gson in the request methods below from the response's JSON data;
	 * fields with no initialiser (username, key, chat_time, doc_url and the counters) keep Java
	 * defaults unless set.
	 */
	public int member_id = 0;
	public String member_name = "";
	public String username;
	public String member_truename = "";
	public String member_avatar = "";
	public int member_sex = 0;
	public String member_birthday = "";
	public String member_passwd = "";
	public String member_paypwd = "";
	public String member_email = "";
	public int member_email_bind = 0;
	public String member_mobile = "";
	public int member_mobile_bind = 0;
	public String member_qq = "";
	public String member_ww = "";
	public int member_login_num = 0;
	public String member_time = "";
	public String member_login_time = "";
	public String member_old_login_time = "";
	public String member_login_ip = "";
	public String member_old_login_ip = "";
	public String member_qqopenid = "";
	public String member_qqinfo = "";
	public String member_sinaopenid = "";
	public String member_sinainfo = "";
	public String member_wx_openid = "";
	public int member_points = 0;
	/**
	 * Balances are boxed Double, so unlike the int fields they can hold null if assigned one.
	 */
	public Double available_predeposit = 0.0;
	public Double freeze_predeposit = 0.0;
	public Double available_rc_balance = 0.0;
	public Double freeze_rc_balance = 0.0;
	public int inform_allow = 0;
	public int is_buy = 0;
	public int is_allowtalk = 0;
	public int member_state = 0;
	public int member_snsvisitnum = 0;
	public int member_areaid = 0;
	public int member_cityid = 0;
	public int member_provinceid = 0;
	public String member_areainfo = "";
	public String member_privacy = "";
	public String member_quicklink = "";
	public int member_exppoints = 0;
	public String hx_username = "";
	public String hx_userpwd = "";
	public String member_nick = "";
	public String member_cid_1 = "";
	public String member_cid_2 = "";
	public String member_cid_3 = "";
	public String member_cid_4 = "";
	public String member_cid_5 = "";
	public String client_type_1 = "";
	public String client_type_2 = "";
	public String client_type_3 = "";
	public String client_type_4 = "";
	public String client_type_5 = "";
	/**
	 * Read by canPost, where only the value 1 counts as a completed profile.
	 */
	public int is_perfected;
	public String member_introinfo = "";
	public int vistors_count;
	public int concerns_count;
	public int friends_count;
	public int fans_count;
	public String chat_time;
	public int chat_state;
	public int follow_state;
	/**
	 * Nested objects parsed by the same Gson call as the member itself when the JSON carries them.
	 */
	public ChatMsgModel chat_msg;
	public ArrayList<BabyModel> baby_info;
	public String index_background_img = "";
	/**
	 * Session key sent as the "key" parameter; uploadCid reads it from the member stored in
	 * DatasStore, not from this instance.
	 */
	public String key;
	public int is_type;
	public String doc_url;

	/**
	 * 是否已完善信息
     */
	public  boolean canPost(){
		// Any value other than 1, including the default 0, makes this false.
		return  is_perfected==1;
	}

	/**
	 * Returns " key非法" for an empty key and "access" for any key of one or more characters, so
	 * "ab" gives "access" and "" gives the error text. The key must be non-null, because length()
	 * is called on it directly.
	 */
	public String isLegal()// 判断模型的合法性
	{
		if (key.length() < 1)
		{
			return " key非法";
		}
		return "access";
	}

	/**
	 * Logs in with a username and password or a WeChat openid plus nickname; on success the member
	 * returned by the server becomes the current member and its client id is registered.
	 */
	public void Login(String username, String password,String member_wx_openid,String nickname, final  BaseModelIB bib)
	{
		String url = buildGetUrl("Login", "index");

		// A null callback is only logged; the method goes on, calls BIBStart and sends the request
		// anyway.
		if (bib == null)
		{
			LogUtils.e("TTError", "index 参数bib为null");
		}

		// 设置维护操作的 生命周期
		BIBStart(bib);

		RequestParams params = new RequestParams();

		params.addBodyParameter("username", username);
		params.addBodyParameter("password", password);
		params.addBodyParameter("member_wx_openid", member_wx_openid);
		params.addBodyParameter("nickname", nickname);
		// "client" is always "android", telling the server which platform the login comes from.
		params.addBodyParameter("client", "android");
		// The call returns at once; the outcome reaches bib only later, through onSuccess or
		// onFailure.
		genHttpUtils().send(HttpMethod.POST, url, params, new RequestCallBack<String>()
		{
			@Override
            public void onSuccess(ResponseInfo<String> resultInfo)
			{
				// The whole response body is parsed as a ResultsModel envelope; only state 1
				// counts as success, and every other state is handed to BIBFailed unchanged.
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				LogUtils.e("服务器数据，登录： " + rm.getState());
				if (rm.getState() == 1)
				{
					// The success payload is the member JSON inside the envelope, turned into a
					// new MemberModel rather than merged into this instance.
					MemberModel ims = ThtGosn.genGson().fromJson(rm.getJsonDatas(), MemberModel.class);
					// 存储
					DatasStore.setCurMember(ims);
					// Must follow setCurMember: uploadCid takes the key from
					// DatasStore.getCurMember(), so storing first makes the client id go out under
					// the key just returned.
					uploadCid(DatasStore.getCid());
					// The caller is told of success last, after the member is stored and the
					// client id upload has been started.
					BIBSucessful(bib, ims);
				} else
				{
					BIBFailed(bib, rm);
				}
			}

			@Override
            public void onFailure(HttpException error, String msg)
			{
				// Every transport failure is reported as state -999 with the same timeout text;
				// the HttpException and msg are discarded, so callers cannot tell a timeout from
				// any other failure.
				BIBFailed(bib, new ResultsModel(-999, "网络超时"));
			}
		});
	}

	/**
	 * Same flow as Login, but also posts the WeChat avatar; the response is handled identically,
	 * including storing the member and uploading the client id.
	 */
	public void Login2(String username, String password, String member_wx_openid, String nickname,String member_wx_avatar, final  BaseModelIB bib)
	{
		String url = buildGetUrl("Login", "index");

		if (bib == null)
		{
			LogUtils.e("TTError", "index 参数bib为null");
		}

		// 设置维护操作的 生命周期
		BIBStart(bib);

		RequestParams params = new RequestParams();

		params.addBodyParameter("username", username);
		params.addBodyParameter("password", password);
		params.addBodyParameter("member_wx_openid", member_wx_openid);
		params.addBodyParameter("member_wx_avatar", member_wx_avatar);
		params.addBodyParameter("nickname", nickname);
		params.addBodyParameter("client", "android");
		genHttpUtils().send(HttpMethod.POST, url, params, new RequestCallBack<String>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> resultInfo)
			{
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if (rm.getState() == 1)
				{
					MemberModel ims = ThtGosn.genGson().fromJson(rm.getJsonDatas(), MemberModel.class);
					// 存储
					DatasStore.setCurMember(ims);
					uploadCid(DatasStore.getCid());
					BIBSucessful(bib, ims);
				}
				else
				{
					BIBFailed(bib, rm);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				BIBFailed(bib, new ResultsModel(-999, "网络超时"));
			}
		});
	}

	/**
	 * Registers an account using a verification code, presumably sent by registidentifycode, and
	 * on success logs the new member in exactly as Login does: stores it, uploads the client id,
	 * then reports the member.
	 */
	public void register(String username, String password, String password_confirm, String identify_code,String member_wx_openid, final BaseModelIB bib){
		String url = buildGetUrl("Login", "register");
		if (bib == null)
		{
			LogUtils.e("TTError", "register 参数bib为null");
		}
		BIBStart(bib);

		RequestParams params = new RequestParams();

		params.addBodyParameter("username", username);
		params.addBodyParameter("password", password);
		// Both password and its confirmation are sent as given; any match check is left to the
		// server.
		params.addBodyParameter("password_confirm", password_confirm);
		params.addBodyParameter("identify_code", identify_code);
		params.addBodyParameter("member_wx_openid", member_wx_openid);
		params.addBodyParameter("client", "android");
		genHttpUtils().send(HttpMethod.POST, url, params, new RequestCallBack<String>()
		{
			@Override
            public void onSuccess(ResponseInfo<String> resultInfo)
			{
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				LogUtils.e("服务器数据，注册： " + rm.getState());
				if (rm.getState() == 1)
				{
					MemberModel ims = ThtGosn.genGson().fromJson(rm.getJsonDatas(), MemberModel.class);
					// 存储
					DatasStore.setCurMember(ims);
					uploadCid(DatasStore.getCid());
					BIBSucessful(bib, ims);
				} else
				{
					BIBFailed(bib, rm);
				}
			}

			@Override
            public void onFailure(HttpException error, String msg)
			{
				BIBFailed(bib, new ResultsModel(-999, "网络超时"));
			}
		});
	}


	/**
	 * Resets a password with a verification code; on success the caller gets the envelope's string
	 * data, and the current member in DatasStore is left unchanged.
	 */
	public void forgetpassword(String username, String password, String password_confirm, String identify_code, final BaseModelIB bib){
		String url = buildGetUrl("Login", "forgetpassword");
		if (bib == null)
		{
			LogUtils.e("TTError", "forgetpassword 参数bib为null");
		}
		BIBStart(bib);

		RequestParams params = new RequestParams();

		params.addBodyParameter("username", username);
		params.addBodyParameter("password", password);
		params.addBodyParameter("password_confirm", password_confirm);
		params.addBodyParameter("identify_code", identify_code);
		// No parameter has this name, so this posts the member_wx_openid field of this instance.
		params.addBodyParameter("member_wx_openid", member_wx_openid);
		params.addBodyParameter("client", "android");
		genHttpUtils().send(HttpMethod.POST, url, params, new RequestCallBack<String>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> resultInfo)
			{
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if (rm.getState() == 1)
				{
					BIBSucessful(bib, rm.getStringDatas());
				} else
				{
					BIBFailed(bib, rm);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				BIBFailed(bib, new ResultsModel(-999, "网络超时"));
			}
		});
	}

	/**
	 * Asks the server for a password-reset verification code for a username; only the username is
	 * posted, without the "client" field the login calls add.
	 */
	public void forgetidentifycode(String username, final BaseModelIB bib){
		String url = buildGetUrl("Login", "forgetidentifycode");
		if (bib == null)
		{
			LogUtils.e("TTError", "forgetidentifycode 参数bib为null");
		}
		BIBStart(bib);

		RequestParams params = new RequestParams();

		params.addBodyParameter("username", username);
		genHttpUtils().send(HttpMethod.POST, url, params, new RequestCallBack<String>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> resultInfo)
			{
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if (rm.getState() == 1)
				{
					BIBSucessful(bib, rm.getStringDatas());
				} else
				{
					BIBFailed(bib, rm);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				BIBFailed(bib, new ResultsModel(-999, "网络超时"));
			}
		});
	}

	/**
	 * Requests the registration verification code; success passes the server's string data to the
	 * caller without parsing it.
	 */
	public void registidentifycode(String username, final BaseModelIB bib){
		String url = buildGetUrl("Login", "registidentifycode");
		if (bib == null)
		{
			LogUtils.e("TTError", "registidentifycode 参数bib为null");
		}
		BIBStart(bib);

		RequestParams params = new RequestParams();

		params.addBodyParameter("username", username);
		genHttpUtils().send(HttpMethod.POST, url, params, new RequestCallBack<String>()
		{
			@Override
            public void onSuccess(ResponseInfo<String> resultInfo)
			{
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				LogUtils.e("服务器数据，注册生成验证码： " + rm.getState());
				if (rm.getState() == 1)
				{
					BIBSucessful(bib, rm.getStringDatas());
				} else
				{
					BIBFailed(bib, rm);
				}
			}

			@Override
            public void onFailure(HttpException error, String msg)
			{
				BIBFailed(bib, new ResultsModel(-999, "网络超时"));
			}
		});
	}

	/**
	 * Fetches the profile for a session key and stores it as the current member; unlike the logins
	 * it does not upload the client id.
	 */
	public void member_info(String key, final  BaseModelIB bib){
		String url = buildGetUrl("MemberIndex", "member_info");
		if (bib == null)
		{
			LogUtils.e("TTError", "member_info 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		genHttpUtils().send(HttpMethod.POST, url, params, new RequestCallBack<String>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> resultInfo)
			{
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if (rm.getState() == 1)
				{
					MemberModel ims = ThtGosn.genGson().fromJson(rm.getJsonDatas(), MemberModel.class);
					DatasStore.setCurMember(ims);
					BIBSucessful(bib, ims);
				} else
				{
					BIBFailed(bib, rm);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				BIBFailed(bib, new ResultsModel(-999, "网络超时"));
			}
		});
	}

	/**
	 * Two-argument overload: posts the background image value exactly as given, with no Ossutil
	 * conversion, and does not refresh the stored member.
	 */
	public void edit_member_info(String key, String index_background_img, final  BaseModelIB bib){
		String url = buildGetUrl("MemberIndex", "edit_member_info");
		if (bib == null)
		{
			LogUtils.e("TTError", "edit_member_info 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("index_background_img", index_background_img);
		genHttpUtils().send(HttpMethod.POST, url, params, new RequestCallBack<String>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> resultInfo)
			{
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if (rm.getState() == 1)
				{
					BIBSucessful(bib, rm.getStringDatas());
				} else
				{
					BIBFailed(bib, rm);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				BIBFailed(bib, new ResultsModel(-999, "网络超时"));
			}
		});
	}

	/**
	 * Full profile edit. The index_background_img argument is accepted but never added to the
	 * request.
	 */
	public void edit_member_info(String key, String member_sex,String member_nick,String index_background_img, String member_avatar,
								 int member_provinceid,int member_cityid,int member_areaid,String member_areainfo,String member_introinfo,
								 final  BaseModelIB bib){
		String url = buildGetUrl("MemberIndex", "edit_member_info");
		if (bib == null)
		{
			LogUtils.e("TTError", "edit_member_info 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		// member_sex is a String here, while the location ids arrive as ints and are turned into
		// strings below.
		params.addBodyParameter("member_sex", member_sex);
		params.addBodyParameter("member_nick", member_nick);
		// The avatar is sent only when non-empty, so an empty value leaves the stored avatar as it
		// is rather than clearing it.
		if (!StringUtil.isEmpty(member_avatar)) {
			// The local avatar value is turned into an OSS address under the "avatar" folder
			// argument before posting.
			params.addBodyParameter("member_avatar", new Ossutil().getOssUrlAvatar(member_avatar, "avatar"));
		}
		// Form parameters are strings, so each int id goes through String.valueOf; for example 0
		// is sent as "0".
		params.addBodyParameter("member_provinceid", String.valueOf(member_provinceid));
		params.addBodyParameter("member_cityid", String.valueOf(member_cityid));

		params.addBodyParameter("member_areaid", String.valueOf(member_areaid));
		params.addBodyParameter("member_areainfo", member_areainfo);
		params.addBodyParameter("member_introinfo", member_introinfo);
		genHttpUtils().send(HttpMethod.POST, url, params, new RequestCallBack<String>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> resultInfo)
			{
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if (rm.getState() == 1)
				{
					BIBSucessful(bib, rm.getStringDatas());
				} else
				{
					BIBFailed(bib, rm);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				BIBFailed(bib, new ResultsModel(-999, "网络超时"));
			}
		});
	}

	/**
	 * Changes only the avatar through the same edit_member_info action; with an empty avatar the
	 * request carries nothing but the key.
	 */
	public void edit_member_info_head(String key, String member_avatar, final  BaseModelIB bib){
		String url = buildGetUrl("MemberIndex", "edit_member_info");
		if (bib == null)
		{
			LogUtils.e("TTError", "edit_member_info 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		if (!StringUtil.isEmpty(member_avatar)) {
			params.addBodyParameter("member_avatar", new Ossutil().getOssUrlAvatar(member_avatar, "avatar"));
		}
		genHttpUtils().send(HttpMethod.POST, url, params, new RequestCallBack<String>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> resultInfo)
			{
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if (rm.getState() == 1)
				{
					BIBSucessful(bib, rm.getStringDatas());
				} else
				{
					BIBFailed(bib, rm);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				BIBFailed(bib, new ResultsModel(-999, "网络超时"));
			}
		});
	}
	/**
	 * Uses the separate edit_member_info_v1 action, and on success stores the member it returns,
	 * so DatasStore stays in step without a further member_info call.
	 */
	public void edit_member_info_v1(String key, String member_sex,String member_nick,String index_background_img,
								 int member_provinceid,int member_cityid,int member_areaid,String member_areainfo,String member_introinfo,
								 final  BaseModelIB bib){
		String url = buildGetUrl("MemberIndex", "edit_member_info_v1");
		if (bib == null)
		{
			LogUtils.e("TTError", "edit_member_info 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("member_sex", member_sex);
		params.addBodyParameter("member_nick", member_nick);
		params.addBodyParameter("member_provinceid", String.valueOf(member_provinceid));
		params.addBodyParameter("member_cityid", String.valueOf(member_cityid));

		params.addBodyParameter("member_areaid", String.valueOf(member_areaid));
		params.addBodyParameter("member_areainfo", member_areainfo);
		params.addBodyParameter("member_introinfo", member_introinfo);
		// The background is always posted and goes through getOssUrl rather than getOssUrlAvatar,
		// still with the "avatar" folder argument.
		params.addBodyParameter("index_background_img", new Ossutil().getOssUrl(index_background_img, "avatar"));
		genHttpUtils().send(HttpMethod.POST, url, params, new RequestCallBack<String>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> resultInfo)
			{
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if (rm.getState() == 1)
				{
					MemberModel ims = ThtGosn.genGson().fromJson(rm.getJsonDatas(), MemberModel.class);
					DatasStore.setCurMember(ims);
					BIBSucessful(bib, ims);
				} else
				{
					BIBFailed(bib, rm);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				BIBFailed(bib, new ResultsModel(-999, "网络超时"));
			}
		});
	}

	/**
	 * Fetches the counters for a member, which may be another member than the one logged in. The
	 * parsed MemberModel goes only to the caller and is not stored, so the current member is never
	 * replaced by someone else's data.
	 */
	public void member_counts(String key, int member_id, final  BaseModelIB bib){
		String url = buildGetUrl("MemberIndex", "member_counts");
		if (bib == null)
		{
			LogUtils.e("TTError", "member_counts 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("member_id", String.valueOf(member_id));
		genHttpUtils().send(HttpMethod.POST, url, params, new RequestCallBack<String>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> resultInfo)
			{
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if (rm.getState() == 1)
				{
					MemberModel ims = ThtGosn.genGson().fromJson(rm.getJsonDatas(), MemberModel.class);
					BIBSucessful(bib, ims);
				} else
				{
					BIBFailed(bib, rm);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				BIBFailed(bib, new ResultsModel(-999, "网络超时"));
			}
		});
	}

	/**
	 * Loads a server document chosen by doc_type; the caller receives it as the envelope's string
	 * data.
	 */
	public void get_document(String key, int doc_type, final  BaseModelIB bib){
		String url = buildGetUrl("MemberSetcenter", "get_document");
		if (bib == null)
		{
			LogUtils.e("TTError", "member_counts 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("doc_type", String.valueOf(doc_type));
		genHttpUtils().send(HttpMethod.POST, url, params, new RequestCallBack<String>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> resultInfo)
			{
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if (rm.getState() == 1)
				{
					BIBSucessful(bib, rm.getStringDatas());
				} else
				{
					BIBFailed(bib, rm);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				BIBFailed(bib, new ResultsModel(-999, "网络超时"));
			}
		});
	}

	/**
	 * Loads the diary home page data, parsed into a DiaryHomeModel instead of a MemberModel.
	 */
	public void get_diary_index(String key, final  BaseModelIB bib){
		String url = buildGetUrl("MemberIndex", "get_diary_index");
		if (bib == null)
		{
			LogUtils.e("TTError", "member_counts 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		genHttpUtils().send(HttpMethod.POST, url, params, new RequestCallBack<String>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> resultInfo)
			{
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if (rm.getState() == 1)
				{
					DiaryHomeModel ims = ThtGosn.genGson().fromJson(rm.getJsonDatas(), DiaryHomeModel.class);
					BIBSucessful(bib, ims);
				} else
				{
					BIBFailed(bib, rm);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				BIBFailed(bib, new ResultsModel(-999, "网络超时"));
			}
		});
	}

	/**
	 * Changes the password given the old one plus the new one twice; success yields only string
	 * data, and no stored state changes.
	 */
	public void update_password(String key, String pre_password, String new_password, String new_password_confirm, final  BaseModelIB bib){
		String url = buildGetUrl("MemberIndex", "update_password");
		if (bib == null)
		{
			LogUtils.e("TTError", "update_password 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("pre_password", pre_password);
		params.addBodyParameter("new_password", new_password);
		params.addBodyParameter("new_password_confirm", new_password_confirm);
		genHttpUtils().send(HttpMethod.POST, url, params, new RequestCallBack<String>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> resultInfo)
			{
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if (rm.getState() == 1)
				{
					BIBSucessful(bib, rm.getStringDatas());
				} else
				{
					BIBFailed(bib, rm);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				BIBFailed(bib, new ResultsModel(-999, "网络超时"));
			}
		});
	}

	/**
	 * Sends the push client id only when DatasStore reports a login, so before login nothing
	 * happens. The callback is empty, so the result, success or failure, is dropped.
	 */
	public void uploadCid(String cid) {
		if (DatasStore.isLogin()) {
			// The key comes from the stored member, not from this instance, so this works from any
			// MemberModel, including the temporary one a login callback runs in.
			update_cid(DatasStore.getCurMember().key, cid , new BaseModelIB() {
				@Override
				public void StartOp() {

				}

				@Override
				public void successful(Object result) {

				}

				@Override
				public void failed(ResultsModel result) {

				}
			});
		}
	}

	/**
	 * Binds a client id to the account. The key parameter hides the field of the same name, so the
	 * value passed in is the one posted.
	 */
	public void update_cid(String key, String member_cid, final  BaseModelIB bib){
		String url = buildGetUrl("MemberIndex", "update_cid");
		if (bib == null)
		{
			LogUtils.e("TTError", "update_cid 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("member_cid", member_cid);
		// The client id always goes into slot 1 with type "android"; the other four cid and
		// client_type fields are never written by this class.
		params.addBodyParameter("client_type_1", "android");
		genHttpUtils().send(HttpMethod.POST, url, params, new RequestCallBack<String>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> resultInfo)
			{
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if (rm.getState() == 1)
				{
					BIBSucessful(bib, rm.getStringDatas());
				} else
				{
					BIBFailed(bib, rm);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				BIBFailed(bib, new ResultsModel(-999, "网络超时"));
			}
		});
	}

	/**
	 * Completes a new member's profile. Unlike edit_member_info, the avatar is converted and
	 * posted with no empty check, so it is sent even when empty.
	 */
	public void improve_memberinfo(String key, String member_sex,String member_nick, String member_avatar,
								   int member_provinceid,int member_cityid,int member_areaid,String member_areainfo,String member_introinfo,
								   final  BaseModelIB bib){
		String url = buildGetUrl("MemberIndex", "improve_memberinfo");
		if (bib == null)
		{
			LogUtils.e("TTError", "improve_memberinfo 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("member_sex", member_sex);
		params.addBodyParameter("member_nick", member_nick);
		params.addBodyParameter("member_provinceid", String.valueOf(member_provinceid));
		params.addBodyParameter("member_cityid", String.valueOf(member_cityid));

		params.addBodyParameter("member_areaid", String.valueOf(member_areaid));
		params.addBodyParameter("member_areainfo", member_areainfo);
		params.addBodyParameter("member_introinfo", member_introinfo);
		params.addBodyParameter("member_avatar", new Ossutil().getOssUrlAvatar(member_avatar, "avatar"));
		genHttpUtils().send(HttpMethod.POST, url, params, new RequestCallBack<String>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> resultInfo)
			{
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if (rm.getState() == 1)
				{
					BIBSucessful(bib, rm.getStringDatas());
				} else
				{
					BIBFailed(bib, rm);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				BIBFailed(bib, new ResultsModel(-999, "网络超时"));
			}
		});
	}

	/**
	 * Changes the follow relation with member friend_tomid; is_type is posted as given and chooses
	 * the action on the server side.
	 */
	public void change_concern_state(String key, int is_type, int friend_tomid, final  BaseModelIB bib){
		String url = buildGetUrl("MemberIndex", "change_concern_state");
		if (bib == null)
		{
			LogUtils.e("TTError", "change_concern_state 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("is_type", String.valueOf(is_type));
		params.addBodyParameter("friend_tomid", String.valueOf(friend_tomid));
		genHttpUtils().send(HttpMethod.POST, url, params, new RequestCallBack<String>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> resultInfo)
			{
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if (rm.getState() == 1)
				{
					BIBSucessful(bib, rm.getStringDatas());
				} else
				{
					BIBFailed(bib, rm);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				BIBFailed(bib, new ResultsModel(-999, "网络超时"));
			}
		});
	}

	/**
	 * Loads one page of album classes. curpage is posted as given; what happens past the last page
	 * is left to the server.
	 */
	public void get_picture_class(String key, int curpage, final  BaseModelIB bib){
		String url = buildGetUrl("MemberIndex", "get_picture_class");
		if (bib == null)
		{
			LogUtils.e("TTError", "get_picture_class 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("curpage", String.valueOf(curpage));
		genHttpUtils().send(HttpMethod.POST, url, params, new RequestCallBack<String>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> resultInfo)
			{
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if (rm.getState() == 1)
				{
					// The TypeToken keeps the full generic type ArrayList<SnsAlbumclassModel> at
					// runtime; a plain ArrayList class would make Gson build untyped map elements
					// instead of model objects.
					ArrayList<SnsAlbumclassModel> snsAlbumpicModels = (ArrayList<SnsAlbumclassModel>) ThtGosn.genGson().fromJson(rm.getJsonDatas(),
							new TypeToken<ArrayList<SnsAlbumclassModel>>()
							{
							}.getType());
					BIBSucessful(bib, snsAlbumpicModels);
				} else
				{
					BIBFailed(bib, rm);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				BIBFailed(bib, new ResultsModel(-999, "网络超时"));
			}
		});
	}

	/**
	 * Loads one page of pictures of the album class ac_id, parsed into SnsAlbumpicModel objects
	 * the same way as the class list.
	 */
	public void get_picture_list(String key, int curpage, int ac_id, final  BaseModelIB bib){
		String url = buildGetUrl("MemberIndex", "get_picture_list");
		if (bib == null)
		{
			LogUtils.e("TTError", "get_picture_list 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("curpage", String.valueOf(curpage));
		params.addBodyParameter("ac_id", String.valueOf(ac_id));
		genHttpUtils().send(HttpMethod.POST, url, params, new RequestCallBack<String>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> resultInfo)
			{
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if (rm.getState() == 1)
				{
					ArrayList<SnsAlbumpicModel> snsAlbumpicModels = (ArrayList<SnsAlbumpicModel>) ThtGosn.genGson().fromJson(rm.getJsonDatas(),
							new TypeToken<ArrayList<SnsAlbumpicModel>>()
							{
							}.getType());
					BIBSucessful(bib, snsAlbumpicModels);
				} else
				{
					BIBFailed(bib, rm);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				BIBFailed(bib, new ResultsModel(-999, "网络超时"));
			}
		});
	}

	/**
	 * Loads one page of the friend list chosen by is_type, parsed into SnsFriendModel objects.
	 */
	public void get_friends_list(String key, int is_type, int curpage, final  BaseModelIB bib){
		String url = buildGetUrl("MemberIndex", "get_friends_list");
		if (bib == null)
		{
			LogUtils.e("TTError", "get_friends_list 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("is_type", String.valueOf(is_type));
		params.addBodyParameter("curpage", String.valueOf(curpage));
		genHttpUtils().send(HttpMethod.POST, url, params, new RequestCallBack<String>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> resultInfo)
			{
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if (rm.getState() == 1)
				{
					ArrayList<SnsFriendModel> snsAlbumpicModels = (ArrayList<SnsFriendModel>) ThtGosn.genGson().fromJson(rm.getJsonDatas(),
							new TypeToken<ArrayList<SnsFriendModel>>()
							{
							}.getType());
					BIBSucessful(bib, snsAlbumpicModels);
				} else
				{
					BIBFailed(bib, rm);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				BIBFailed(bib, new ResultsModel(-999, "网络超时"));
			}
		});
	}

	/**
	 * Same request and parsing as get_friends_list, but sent through genHttpUtils2 and passes the
	 * raw response to the debug helper first.
	 */
	public void get_friends_list2(String key, int is_type, int curpage, final  BaseModelIB bib){
		String url = buildGetUrl("MemberIndex", "get_friends_list");
		if (bib == null)
		{
			LogUtils.e("TTError", "get_friends_list 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("is_type", String.valueOf(is_type));
		params.addBodyParameter("curpage", String.valueOf(curpage));
		genHttpUtils2().send(HttpMethod.POST, url, params, new RequestCallBack<String>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> resultInfo)
			{
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				// The raw body is handed over along with the debug state from DatasStore, before
				// the state is checked, so failed responses reach it too.
				debug.getIntance().getInfo(resultInfo.result, DatasStore.getDebugState());
				if (rm.getState() == 1)
				{
					ArrayList<SnsFriendModel> snsAlbumpicModels = (ArrayList<SnsFriendModel>) ThtGosn.genGson().fromJson(rm.getJsonDatas(),
							new TypeToken<ArrayList<SnsFriendModel>>()
							{
							}.getType());
					BIBSucessful(bib, snsAlbumpicModels);
				} else
				{
					BIBFailed(bib, rm);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				BIBFailed(bib, new ResultsModel(-999, "网络超时"));
			}
		});
	}

	/**
	 * Gets the chat-side relation with one member from the MemberChat controller; the member
	 * returned is reported but not stored.
	 */
	public void get_friend_state(String key, int member_id, final  BaseModelIB bib){
		String url = buildGetUrl("MemberChat", "get_friend_state");
		if (bib == null)
		{
			LogUtils.e("TTError", "get_friend_state 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("member_id", String.valueOf(member_id));
		genHttpUtils().send(HttpMethod.POST, url, params, new RequestCallBack<String>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> resultInfo)
			{
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if (rm.getState() == 1)
				{
					MemberModel memberModel = ThtGosn.genGson().fromJson(rm.getJsonDatas(), MemberModel.class);
					BIBSucessful(bib, memberModel);
				} else
				{
					BIBFailed(bib, rm);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				BIBFailed(bib, new ResultsModel(-999, "网络超时"));
			}
		});
	}

	/**
	 * Returns the chat list count as the envelope's string data, leaving any parsing to the
	 * caller.
	 */
	public void chat_list_count(String key, final  BaseModelIB bib){
		String url = buildGetUrl("MemberChat", "chat_list_count");
		if (bib == null)
		{
			LogUtils.e("TTError", "chat_list_count 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		genHttpUtils().send(HttpMethod.POST, url, params, new RequestCallBack<String>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> resultInfo)
			{
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if (rm.getState() == 1)
				{
					BIBSucessful(bib, rm.getStringDatas());
				} else
				{
					BIBFailed(bib, rm);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				BIBFailed(bib, new ResultsModel(-999, "网络超时"));
			}
		});
	}

	/**
	 * Adds a background image for member_id; unlike the other member calls no session key is
	 * posted, and the image name is converted under the "index" folder argument.
	 */
	public void add_backimg(int member_id,String bi_name, final  BaseModelIB bib){
		String url = buildGetUrl("Index", "add_backimg");
		if (bib == null)
		{
			LogUtils.e("TTError", "add_backimg 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("member_id", String.valueOf(member_id));
		params.addBodyParameter("bi_name", new Ossutil().getOssUrlAvatar(bi_name, "index"));
		genHttpUtils().send(HttpMethod.POST, url, params, new RequestCallBack<String>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> resultInfo)
			{
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if (rm.getState() == 1)
				{
					BIBSucessful(bib, rm.getStringDatas());
				} else
				{
					BIBFailed(bib, rm);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				BIBFailed(bib, new ResultsModel(-999, "网络超时"));
			}
		});
	}

	/**
	 * Posts an empty form to the free_apply_pic action and passes the string data back.
	 */
	public void free_apply_pic(final  BaseModelIB bib){
		String url = buildGetUrl("Index", "free_apply_pic");
		if (bib == null)
		{
			LogUtils.e("TTError", "free_apply_pic 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		genHttpUtils().send(HttpMethod.POST, url, params, new RequestCallBack<String>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> resultInfo)
			{
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if (rm.getState() == 1)
				{
					BIBSucessful(bib, rm.getStringDatas());
				} else
				{
					BIBFailed(bib, rm);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				BIBFailed(bib, new ResultsModel(-999, "网络超时"));
			}
		});
	}

	public void uploadBookImage(final BaseModelIB3 bib){
		bib.StartOp();

	}

	/**
	 * Checks the app version for the Android platform; on success the data is parsed into a
	 * SystemModel for the caller.
	 */
	public void mb_version(final BaseModelIB bib)
	{
		String url = buildGetUrl("UserHelp", "mb_version");
		if (bib == null)
		{
			// This path logs through the Weibo SDK's LogUtil rather than foundation LogUtils; the
			// request is still sent when bib is null.
			LogUtil.e("TTError", "mb_version 参数bib为null");
		}
		BIBStart(bib);
		RequestParams params = new RequestParams();
		// The literal "Android" is posted as version_code, so the server gets the platform name
		// rather than a build number.
		params.addBodyParameter("version_code", "Android");
		genHttpUtils().send(HttpMethod.POST, url, params, new RequestCallBack<String>()
		{
			@Override
			public void onSuccess(ResponseInfo<String> resultInfo)
			{
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if (rm.getState() == 1)
				{
					SystemModel sm = ThtGosn.genGson().fromJson(rm.getJsonDatas(), SystemModel.class);
					BIBSucessful(bib, sm);
				} else
				{
					BIBFailed(bib, rm);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg)
			{
				BIBFailed(bib, new ResultsModel(-999, "网络超时"));
			}
		});
	}
}
