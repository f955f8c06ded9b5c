/*
 * Connects a host game layer, reached through AFSDK settings and numbered messages, to a platform
 * SDK for login, account switching, exit, payment and role reports, and to a game server for token
 * checks. androidOnCreate must run first: it stores the Activity, builds the Volley queue used by
 * both server checks, starts the platform SDK and crash reporting, and registers lifecycle
 * forwarders. globalInit registers the game-facing entry points. Login state lives in static
 * fields that the notifiers installed by SDK_Init fill in and clear, and that tryEnterGame and
 * SDK_CheckSession send to the server. Delays between login, token check and re-login go through a
 * main-looper Handler.
 */
package com.calbevio.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.aifeng.library.AFSDK;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.datasdk.DataSdk;
import com.datasdk.Extend;
import com.datasdk.Payment;
import com.datasdk.Sdk;
import com.datasdk.User;
import com.datasdk.entity.GameRoleInfo;
import com.datasdk.entity.OrderInfo;
import com.datasdk.entity.UserInfo;
import com.datasdk.notifier.ExitNotifier;
import com.datasdk.notifier.InitNotifier;
import com.datasdk.notifier.LoginNotifier;
import com.datasdk.notifier.LogoutNotifier;
import com.datasdk.notifier.SwitchAccountNotifier;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SDK {
	/**
	 * Set in androidOnCreate from the host and cast to Activity there, so the host context must be
	 * an Activity or that cast throws ClassCastException.
	 */
	private static Context mContext = null;
    /**
     * Every platform call and dialog uses this Activity; it stays null until androidOnCreate runs.
     */
    static Activity mActivity = null ;
    /**
     * Read only in tryEnterGame: when it holds a non-empty value, a passed token check stores it
     * ahead of mUid, as in "ch_3_abc"; otherwise mUid is stored alone.
     */
    private static String mChannelId = null;
	static String TAG = "SDK_Info";
	
	/**
	 * tryEnterGame and SDK_CheckSession add their requests to this queue, so neither may run
	 * before androidOnCreate has created it.
	 */
	private static RequestQueue mHttpQueue = null;

	/**
	 * Holds the channel type and platform UID joined by "_"; while it is non-empty, SDK_Login
	 * skips platform login and goes straight to the server check.
	 */
	private static String mUid = null ;
	private static String mUidoriginal = null ; //原始uid
	/**
	 * The platform token: sent as token to check_token and as session to check_sgin.
	 */
	private static String mSession = null;
	private static String mUsername = null;
	
	/**
	 * mContext must be set first because the Volley queue, the platform init and the crash
	 * reporter all take it.
	 */
	public static void androidOnCreate() {
		Log.d(TAG, "!!!! androidOnCreate");

		mContext = AFSDK.getInstance().getContext();
		mActivity = (Activity)mContext;
		mHttpQueue = Volley.newRequestQueue(mContext);

		AFSDK.getInstance().registerFunction("Fun_Android_On_Start", "androidOnStart");
		AFSDK.getInstance().registerFunction("Fun_Android_On_Stop", "androidOnStop");
		AFSDK.getInstance().registerFunction("Fun_Android_On_Destroy", "androidOnDestroy");
		AFSDK.getInstance().registerFunction("Fun_Android_On_Resume", "androidOnResume");
		AFSDK.getInstance().registerFunction("Fun_Android_On_Pause", "androidOnPause");
		AFSDK.getInstance().registerFunction("Fun_Android_On_Restart", "androidOnRestart");
        AFSDK.getInstance().registerFunction("Fun_Android_On_New_Intent", "androidOnIntent");
        AFSDK.getInstance().registerFunction("Fun_Android_On_Activity_Result", "androidOnActivityResult");            
	     
		String Appid = AFSDK.getInstance().getValue("Appid");
		String Appkey = AFSDK.getInstance().getValue("Appkey");
		
		// The Appid given here is the same value tryEnterGame later sends as product_code.
		Sdk.getInstance().init(mActivity, Appid, Appkey);  
		Sdk.getInstance().onCreate(mActivity);
		AFSDK.getInstance().setValue("Game_Switch_Account_Option", "Switch");
		doInit();
	}
	
	/**
	 * Each second argument names a static method of this class, so renaming any of those methods
	 * needs the matching string changed too.
	 */
	public static void globalInit() {
		System.out.println("!!!! globalInit");

		AFSDK.getInstance().registerFunction("Fun_Init", "SDK_Init");
		AFSDK.getInstance().registerFunction("Fun_Login", "SDK_Login");
		AFSDK.getInstance().registerFunction("Fun_CheckSession", "SDK_CheckSession");
        AFSDK.getInstance().registerFunction("Fun_SwitchAccount", "SDK_SwitchAccount");              
        AFSDK.getInstance().registerFunction("Fun_QuitDialog", "SDK_QuitDialog");
        AFSDK.getInstance().registerFunction("Fun_EnterUserCenter", "SDK_EnterUserCenter");
        AFSDK.getInstance().registerFunction("Fun_Charge", "SDK_ChargeCoin");
		AFSDK.getInstance().registerFunction("Fun_OnRoleCreate", "SDK_OnRoleCreate");
		AFSDK.getInstance().registerFunction("Fun_OnEnterGame", "SDK_OnEnterGame");
		AFSDK.getInstance().registerFunction("Fun_OnRoleLevelUp", "SDK_OnRoleLevelUp");
	}
	
	/**
	 * The lifecycle forwarders pass the stored mActivity rather than anything from the caller, so
	 * they rely on androidOnCreate having run.
	 */
	public static void androidOnStart() {
	   Sdk.getInstance().onStart(mActivity);
	}

	public static void androidOnStop() {
	   Sdk.getInstance().onStop(mActivity);
	}

	public static void androidOnDestroy() {
	   Sdk.getInstance().onDestroy(mActivity);
	}

	public static void androidOnResume() {
	   Sdk.getInstance().onResume(mActivity);
	}

	public static void androidOnPause() {
	   Sdk.getInstance().onPause(mActivity);
	}
	
	public static void androidOnRestart() {
	    Sdk.getInstance().onRestart(mActivity);
	}

    public static void androidOnIntent(Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }

    public static void androidOnActivityResult(int requestCode, int resultCode, Intent data) {
        Sdk.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
    }
        
    /**
     * Runs from doInit at the end of androidOnCreate, after mContext has been set.
     */
    private static void initBugly() {
	        // 初始化Bugly
        	CrashReport.initCrashReport(mContext, "YOUR_BUGLY_APP_ID", false);
	}
    private static void doInit() {
    	initBugly();
    }

    /**
     * Installs five notifiers on DataSdk and then sends 1000 to the host; login, logout, switch
     * and exit state is only updated inside these listeners, so the host should call this before
     * Fun_Login.
     */
    public static void SDK_Init() {
        Log.d("Unity", "!!!! start Init");
        // Init results are only logged; neither outcome changes state or stops the message sent at
        // the end.
        DataSdk.getInstance().setInitNotifier(new InitNotifier(){
            @Override
            public void onSuccess(){
                Log.d(TAG,"SDK初始化成功");
            }
            
            @Override
            public void onFailed(String code, String message){
                Log.d(TAG,"SDK初始化失败:" + code);
            }
        });    
    	DataSdk.getInstance().setLoginNotifier(new LoginNotifier() {
            
            @Override
            public void onSuccess(UserInfo userInfo) {
                // Worked example: channel type 3 and UID "abc" give mUid "3_abc", while
                // mUidoriginal keeps "abc".
                mUidoriginal = userInfo.getUID();
                mUid = Extend.getInstance().getChannelType() + "_" + userInfo.getUID() ; 
                Log.d(TAG,"登陆成功   " + mUid + "  " + userInfo.getUserName());
                
                mSession = userInfo.getToken();
                mUsername = userInfo.getUserName() ; 
                AFSDK.getInstance().setValue("Game_Sdk_Uid", mUid);
                // The server token check runs 1001 ms later on the main-thread handler;
                // Game_Sdk_Uid is set here, set again if the check passes and cleared if it rejects.
                handler.sendEmptyMessageDelayed(CHECK_LOGIN, 1001);
            }
            
            @Override
            public void onFailed(String code, String message) {
                // Failure and cancel clear both uids but leave mSession, mUsername and any
                // Game_Sdk_Uid already set as they were.
                mUid = null ; 
                mUidoriginal = null;
                Log.d(TAG,"登陆失败:"+code);
            }
            
            @Override
            public void onCancel() {
                mUid = null ;                 
                mUidoriginal = null;
                Log.d(TAG,"取消登陆");
            }
        });

    	// Logout clears both uids and the host's uid value, then sends 1008, the same message a
    	// switch sends.
    	DataSdk.getInstance().setLogoutNotifier(new LogoutNotifier() {

			@Override
			public void onSuccess() {
				mUid = null ; 
				mUidoriginal = null;
				AFSDK.getInstance().setValue("Game_Sdk_Uid", "");
				Log.d(TAG, "注销成功");
				AFSDK.getInstance().sendEmptyMessage(1008);
			}

			@Override
			public void onFailed(String code, String message) {
				Log.d(TAG, "注销失败:"+code);
			}
		});

		DataSdk.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {

			@Override
			public void onSuccess(UserInfo userInfo) {
				// A switch stores the new account the same way as login but schedules no token
				// check; the host gets 1008 at once.
				mUidoriginal = userInfo.getUID();	
				mUid = Extend.getInstance().getChannelType() + "_" + userInfo.getUID() ; 				
				mSession = userInfo.getToken();
				mUsername = userInfo.getUserName() ; 
				AFSDK.getInstance().setValue("Game_Sdk_Uid", mUid);
				AFSDK.getInstance().sendEmptyMessage(1008);
			}

			// Cancel and failure keep the previous account's state untouched.
			@Override
			public void onCancel() {
			}

			@Override
			public void onFailed(String code, String message) {
			}
		});
		
		DataSdk.getInstance().setExitNotifier(new ExitNotifier() {
			@Override
			public void onSDKExit() {
				Log.d(TAG, "onSDKExit");
				mActivity.finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			}

			@Override
			public void onNoExiterProvide() {

				AlertDialog.Builder builder = new AlertDialog.Builder(
						mActivity);
				builder.setTitle("游戏退出确认");

				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Log.d(TAG, "setPositiveButton");
								User.getInstance().logout(mActivity);
								// 执行退出动作,结束进程
								mActivity.finish();
								android.os.Process
										.killProcess(android.os.Process
												.myPid());
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								return;
							}
						});
				builder.create().show();
			}
		});
    	Log.d("Unity", "!!!! Init finish");
    	// Sent right after the notifiers are set, without waiting for the init notifier's result.
    	AFSDK.getInstance().sendEmptyMessage(1000);    	
    }

    /**
     * Handler-local message codes; LOGIN shares its value with the host message 1000 from
     * SDK_Init, but this handler only receives its own posts, so the two never meet.
     */
    private final static int LOGIN = 1000;
    private final static int CHECK_LOGIN = 1001;
	/**
	 * Bound to the main looper, so delayed SDK_Login and tryEnterGame calls run on the UI thread
	 * whichever thread scheduled them.
	 */
	private static Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			switch(msg.what) {
			case LOGIN:
				SDK_Login();
				break;
			case CHECK_LOGIN:
				tryEnterGame();
				break;
			default:
				break;
			}
		}
	};

    /**
     * With a uid already known, the platform login is skipped and the server check reruns after
     * 1000 ms, so a second call can resend 1002 if the server still accepts the token; otherwise
     * the platform login opens and its notifier schedules the check.
     */
    public static void SDK_Login() {

    	Log.d("Unity", "!!!! start SDK_Login  ");
		if (mUid != null && !mUid.equals("")) {
		    handler.sendEmptyMessageDelayed(CHECK_LOGIN, 1000);	
		    return ; 
	    }
	    User.getInstance().login(mActivity);
    }

    // 对查询参数进行URL编码, null 仍作为 "null" 传递
    private static String encodeParam(String value) {
        // Worked example: "a b&c" becomes "a+b%26c", so spaces and ampersands in a name cannot
        // break the query string.
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }
    
    /**
     * Posts all login data in the query string and turns the reply into host message 1002 or 1003,
     * updating Game_Sdk_Uid to match.
     */
    private static void tryEnterGame() {
    	Log.d("Unity", "!!!! tryEnterGame");
	    String product_code = AFSDK.getInstance().getValue("Appid");
	    // The channel type is a decimal integer, so it goes into the URL without encoding.
	    String channel_code = Integer.toString(Extend.getInstance().getChannelType());

	    String url = AFSDK.getInstance().getValue("Client_Url") + "/check_token" + "?token=" + encodeParam(mSession)+ "&uid=" + encodeParam(mUidoriginal)+ "&name="+ encodeParam(mUsername) +"&product_code="+encodeParam(product_code)+"&channel_code="+channel_code;

	    StringRequest mPostRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override 
		    public void onResponse(String response) {
			    boolean isOK = false;
			    try {
				    // The reply must be a JSON object whose "valid" value reads as "true"; for
				    // example {"valid":"true"} passes, while {"valid":"false"}, a missing key or
				    // non-JSON text leaves isOK false.
				    JSONObject jRet = new JSONObject(response);
				    String validStr  = jRet.getString("valid");
				    System.out.println("!!!! 成功" + response);
				    if (validStr.equals("true")) {
					    isOK = true;
				    }
			    } catch (JSONException e) {
				    e.printStackTrace();
			    }
			    // A rejected token, unparsable JSON and a network error all end in message 1003.
			    // Only a pass sends 1002. A rejected account is dropped, so the next login asks the
			    // platform again.
			    if (!isOK) {
		               mUid = null ;
		               mUidoriginal = null;
		               AFSDK.getInstance().setValue("Game_Sdk_Uid", "");
		               AFSDK.getInstance().sendEmptyMessage(1003);
	                } else {
                        // A pass stores the uid again, prefixed by mChannelId when that is
                        // non-empty.
                        if (mChannelId != null && mChannelId.length() > 0) {
                            AFSDK.getInstance().setValue("Game_Sdk_Uid", mChannelId + "_" + mUid);
                        } else {        
	                        AFSDK.getInstance().setValue("Game_Sdk_Uid", mUid );
                        }
	                       AFSDK.getInstance().sendEmptyMessage(1002);
                    }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            	Log.d("Unity", "!!!! 失败");
	            AFSDK.getInstance().sendEmptyMessage(1003);
            }
        }) {
            // 重写该方法在请求中传递参数
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// The empty map leaves the POST body without form fields; the server gets
				// everything from the URL.
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}


        };
	    
	    mHttpQueue.add(mPostRequest);
    }

    /**
     * Separate server check at /check_sgin that sends form fields instead of a query string and
     * answers the host with 1006 on a pass and 1007 otherwise; unlike tryEnterGame it changes no
     * stored state.
     */
    public static void SDK_CheckSession() {
		System.out.println("!!!! SDK_CheckSession");

		String url = AFSDK.getInstance().getValue("Client_Url");  
        StringRequest mPostRequest = new StringRequest(Request.Method.POST, url + "/check_sgin", new Response.Listener<String>() {
                @Override 
			    public void onResponse(String response) {
                		System.out.println("!!!! SDK_CheckSession:" + response);
						
				        boolean isOK = false;
				        try {
					        JSONObject jRet = new JSONObject(response);
					        String validStr  = jRet.getString("valid");
					        if (validStr.equals("true")) {
						        isOK = true;
					        }
				        } catch (Exception e) {
					        e.printStackTrace();
				        }
				        if (!isOK) {
				            AFSDK.getInstance().sendEmptyMessage(1007);
				        } else {
				            AFSDK.getInstance().sendEmptyMessage(1006);
				        }

                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
			        AFSDK.getInstance().sendEmptyMessage(1007);
                }
            }) {
                // 重写该方法在请求中传递参数
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("operation", "CHECK_UID");
                    // Sends the prefixed mUid, not the bare mUidoriginal that check_token
                    // receives.
                    map.put("uid", mUid);
                    map.put("session", mSession);
                    return map;
                }
            };
	        mHttpQueue.add(mPostRequest);
    }

    /**
     * Local state is cleared and the host told with 1008 before the platform logout; 1000 ms later
     * the LOGIN message calls SDK_Login, which, with mUid now null, opens the platform login.
     */
    public static void SDK_SwitchAccount() {
	    mUid = null ;
		mUidoriginal = null;
		AFSDK.getInstance().setValue("Game_Sdk_Uid", "");
        AFSDK.getInstance().sendEmptyMessage(1008);

	    User.getInstance().logout(mActivity);
	    handler.sendEmptyMessageDelayed(LOGIN, 1000);
    }
    
    public static void SDK_QuitDialog() {
    	// The platform answers through the ExitNotifier set in SDK_Init, either ending the app
    	// itself or asking for the fallback dialog.
    	Sdk.getInstance().exit(mActivity);
    }

    public static void SDK_EnterUserCenter() {
          // No user center call is made; the player only sees a toast.
          AFSDK.getInstance().ToastMessage("请通过悬浮窗进行操作");
    }

    /**
     * Builds an order and a role snapshot from host settings and passes both to the platform
     * payment call.
     */
    public static void SDK_ChargeCoin() {
        Log.d(TAG, "!!!! SDK_ChargeCoin");
		
	    String roleId = AFSDK.getInstance().getValue("Game_Role_Id");
        String vipLevel = AFSDK.getInstance().getValue("Game_Role_Vip_Level") ;
        String roleLevel = AFSDK.getInstance().getValue("Game_Role_Level") ; 
        String roleName = AFSDK.getInstance().getValue("Game_Role_Name") ; 
        String serverID = AFSDK.getInstance().getValue("Game_Server_Id") ; 
        String serverName = AFSDK.getInstance().getValue("Game_Server_Name") ; 
        String partyName = AFSDK.getInstance().getValue("Game_Role_Guild_Name") ; 
        String roleGameMoney = AFSDK.getInstance().getValue("Game_Role_Money") ; 
		
        String cpid = AFSDK.getInstance().getValue("Game_Charge_Cpid") ;
        String charge_money_str = AFSDK.getInstance().getValue("Game_Charge_Money") ; 
        // The result is discarded, but a missing or non-numeric Game_Charge_Money throws
        // NumberFormatException here, before any order is built.
        Integer.parseInt(charge_money_str) ; 
		
		String unixtime = Long.toString(new Date().getTime());
		
        // Defaults: empty VIP level becomes "0", empty role level "1", a blank guild name such as
        // "  " becomes "无帮派", and empty money "0"; role id, name and server fields pass through as
        // read.
        if (vipLevel == null || vipLevel.equals(""))
        	vipLevel = "0";
        
        if (roleLevel == null || roleLevel.equals(""))
        	roleLevel = "1";
        
        if (partyName == null || partyName.trim().equals(""))
        	partyName = "无帮派";
        
        if(roleGameMoney == null || roleGameMoney.equals("")){
        	roleGameMoney = "0";
        }
        
        String rate = AFSDK.getInstance().getValue("Rate");
        // Worked example: Game_Charge_Money "60" and Rate "10" give 6.0, stored as amount 6; "65"
        // with the same rate gives 6.5, which the int cast truncates to 6.
        float pay_money = Integer.parseInt(charge_money_str)/ Float.parseFloat(rate);

        String game_money_name;
        // Coin types 201, 202, 301 and 401 get fixed names; any other value uses the host's
        // Game_Money_Name.
        switch  (Integer.parseInt(AFSDK.getInstance().getValue("Game_Charge_CoinType"))) {
        	case 201:
        		game_money_name = "月卡";
        		break;
        	case  202:   
        		game_money_name = "至尊卡";
        		break;
        	case  301:  
        		game_money_name = "成长基金";
        		break;
        	case  401:  
        		game_money_name = "百倍返利";
        		break;
        	default:
        		game_money_name = AFSDK.getInstance().getValue("Game_Money_Name");
        		break;
        }
        		
		// The amount and name are joined, e.g. 60 with type 201 gives "60月卡"; that string is also
		// the settings key whose value becomes the goods ID.
		String product = Integer.parseInt(charge_money_str) + game_money_name ;
		String productId = AFSDK.getInstance().getValue(product);
    
		OrderInfo orderInfo = new OrderInfo();
		orderInfo.setAmount((int)pay_money);//道具价格
		orderInfo.setCpOrderID(cpid);//订单ID
		orderInfo.setCount(1);//道具的数量
		// cpid serves as both the order ID and the extra parameters.
		orderInfo.setExtrasParams(cpid);//扩展参数
		orderInfo.setGoodsID(productId);//道具ID
		orderInfo.setGoodsName(product);//道具名字
		
		GameRoleInfo roleInfo = new GameRoleInfo();
		roleInfo.setServerID(serverID);//区服ID
		roleInfo.setServerName(serverName);//区服名称
		roleInfo.setGameRoleName(roleName);//游戏角色名称
		roleInfo.setGameRoleLevel(roleLevel);//游戏角色等级
		roleInfo.setGameRoleID(roleId);//游戏角色ID
		roleInfo.setVipLevel(vipLevel);//vip等级
		roleInfo.setGameBalance(roleGameMoney);//游戏币余额
		roleInfo.setPartyName(partyName);//帮派
		// The current time in milliseconds since the epoch is sent, not the role's actual creation
		// time.
		roleInfo.setRoleCreateTime(unixtime);//创建角色时间
		
		Payment.getInstance().pay(mActivity, orderInfo, roleInfo);
    	
    }
    
    private static void submitExtendData( String dataType) {
    }
       
    
    /**
     * The three role reports build the same snapshot with the same defaults and differ only in the
     * two flags passed to setGameRoleInfo: role create passes true, false.
     */
    public static void SDK_OnRoleCreate() {
        GameRoleInfo roleInfo = new GameRoleInfo();
        String roleId = AFSDK.getInstance().getValue("Game_Role_Id");
        String vipLevel = AFSDK.getInstance().getValue("Game_Role_Vip_Level") ;
        String roleLevel = AFSDK.getInstance().getValue("Game_Role_Level") ; 
        String roleName = AFSDK.getInstance().getValue("Game_Role_Name") ; 
        String serverID = AFSDK.getInstance().getValue("Game_Server_Id") ; 
        String serverName = AFSDK.getInstance().getValue("Game_Server_Name") ; 
        String partyName = AFSDK.getInstance().getValue("Game_Role_Guild_Name") ; 
        String roleGameMoney = AFSDK.getInstance().getValue("Game_Role_Money") ; 
		// Milliseconds since the epoch, taken at the moment of the call.
		String unixtime = Long.toString(new Date().getTime());
        if (vipLevel == null || vipLevel.equals(""))
        	vipLevel = "0";
        
        if (roleLevel == null || roleLevel.equals(""))
        	roleLevel = "1";
        
        if (partyName == null || "".equals(partyName.trim()))
        	partyName = "无帮派";
        
        if (roleGameMoney == null || roleGameMoney.equals(""))
        	roleGameMoney = "0";

    	roleInfo.setServerID(serverID);//区服ID
		roleInfo.setServerName(serverName);//区服名称
		roleInfo.setGameRoleName(roleName);//游戏角色名称
		roleInfo.setGameRoleLevel(roleLevel);//游戏角色等级
		roleInfo.setGameRoleID(roleId);//游戏角色ID
		roleInfo.setVipLevel(vipLevel);//vip等级
		roleInfo.setGameBalance(roleGameMoney);//游戏币余额
		roleInfo.setPartyName(partyName);//帮派
		roleInfo.setRoleCreateTime(unixtime);//创建角色时间
		User.getInstance().setGameRoleInfo(mActivity, roleInfo, true, false);
    }
    
    /**
     * Entering the game passes false, false, the only report with both flags off.
     */
    public static void SDK_OnEnterGame() {
        GameRoleInfo roleInfo = new GameRoleInfo();
        String roleId = AFSDK.getInstance().getValue("Game_Role_Id");
        String vipLevel = AFSDK.getInstance().getValue("Game_Role_Vip_Level") ;
        String roleLevel = AFSDK.getInstance().getValue("Game_Role_Level") ; 
        String roleName = AFSDK.getInstance().getValue("Game_Role_Name") ; 
        String serverID = AFSDK.getInstance().getValue("Game_Server_Id") ; 
        String serverName = AFSDK.getInstance().getValue("Game_Server_Name") ; 
        String partyName = AFSDK.getInstance().getValue("Game_Role_Guild_Name") ; 
        String roleGameMoney = AFSDK.getInstance().getValue("Game_Role_Money") ; 
		String unixtime = Long.toString(new Date().getTime());
        if (vipLevel == null || vipLevel.equals(""))
        	vipLevel = "0";
        
        if (roleLevel == null || roleLevel.equals(""))
        	roleLevel = "1";
        
        if (partyName == null || "".equals(partyName.trim()))
        	partyName = "无帮派";
        
        if (roleGameMoney == null || roleGameMoney.equals(""))
        	roleGameMoney = "0";

    	roleInfo.setServerID(serverID);//区服ID
		roleInfo.setServerName(serverName);//区服名称
		roleInfo.setGameRoleName(roleName);//游戏角色名称
		roleInfo.setGameRoleLevel(roleLevel);//游戏角色等级
		roleInfo.setGameRoleID(roleId);//游戏角色ID
		roleInfo.setVipLevel(vipLevel);//vip等级
		roleInfo.setGameBalance(roleGameMoney);//游戏币余额
		roleInfo.setPartyName(partyName);//帮派
		roleInfo.setRoleCreateTime(unixtime);//创建角色时间
		User.getInstance().setGameRoleInfo(mActivity, roleInfo, false, false);
    }

    /**
     * Level-up passes false, true, the second flag being the only one set.
     */
    public static void SDK_OnRoleLevelUp() {
        GameRoleInfo roleInfo = new GameRoleInfo();
        String roleId = AFSDK.getInstance().getValue("Game_Role_Id");
        String vipLevel = AFSDK.getInstance().getValue("Game_Role_Vip_Level") ;
        String roleLevel = AFSDK.getInstance().getValue("Game_Role_Level") ; 
        String roleName = AFSDK.getInstance().getValue("Game_Role_Name") ; 
        String serverID = AFSDK.getInstance().getValue("Game_Server_Id") ; 
        String serverName = AFSDK.getInstance().getValue("Game_Server_Name") ; 
        String partyName = AFSDK.getInstance().getValue("Game_Role_Guild_Name") ; 
        String roleGameMoney = AFSDK.getInstance().getValue("Game_Role_Money") ; 
		String unixtime = Long.toString(new Date().getTime());
        if (vipLevel == null || vipLevel.equals(""))
        	vipLevel = "0";
        
        if (roleLevel == null || roleLevel.equals(""))
        	roleLevel = "1";
        
        if (partyName == null || "".equals(partyName.trim()))
        	partyName = "无帮派";
        
        if (roleGameMoney == null || roleGameMoney.equals(""))
        	roleGameMoney = "0";

    	roleInfo.setServerID(serverID);//区服ID
		roleInfo.setServerName(serverName);//区服名称
		roleInfo.setGameRoleName(roleName);//游戏角色名称
		roleInfo.setGameRoleLevel(roleLevel);//游戏角色等级
		roleInfo.setGameRoleID(roleId);//游戏角色ID
		roleInfo.setVipLevel(vipLevel);//vip等级
		roleInfo.setGameBalance(roleGameMoney);//游戏币余额
		roleInfo.setPartyName(partyName);//帮派
		roleInfo.setRoleCreateTime(unixtime);//创建角色时间
		User.getInstance().setGameRoleInfo(mActivity, roleInfo, false, true);
    }

}
