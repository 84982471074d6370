package com.peltebex.careoslauncher;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Xml;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.peltebex.careoslauncher.basic.BasicKEY;
import com.peltebex.careoslauncher.basic.theme.ModeManager;
import com.peltebex.careoslauncher.basic.theme.ThemeManager;
import com.peltebex.careoslauncher.basic.theme.ThemeRes;
import com.peltebex.careoslauncher.contacts.callLog.data.DataManager;
import com.peltebex.careoslauncher.contacts.callLog.data.DataService;
import com.peltebex.careoslauncher.downloadUI.celllayout.CellLayoutUtil;
import com.peltebex.careoslauncher.mms.data.CareContact;
import com.peltebex.careoslauncher.mms.data.Conversation;
import com.peltebex.careoslauncher.mms.data.MulteContacts;
import com.peltebex.careoslauncher.mms.util.DraftCache;
import com.peltebex.careoslauncher.nativejni.KookNativeChannel;
import com.peltebex.careoslauncher.push.util.PushConstants;
import com.peltebex.careoslauncher.push.util.PushUtils;
import com.peltebex.careoslauncher.push.util.SystemInfo;
import com.peltebex.careoslauncher.tools.KookSharedPreferences;
import com.peltebex.careoslauncher.weather.data.WeatherPreferences;
import com.peltebex.careoslauncher.widget.I99ThemeToast;
import com.zallavo.downloadprovider.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Application-wide state. At startup it builds two maps from XML: the default workspace and the
 * expand items. It also watches the favorites provider and reloads the model once a Launcher is
 * attached.
 */
public class LauncherApplication extends Application {
	public final static String MagcommData = "data/data/com.peltebex.careoslauncher/magcomm/";
	public final static String MagcommThemes = MagcommData + "themes/";
	public static final String TAG="LauncherApplication";
	private LauncherApplication mApplication;
	public Context mContext;
	/**
	 * Static, so it is shared across instances. Keys are "package/class/modeSelect", and contacts
	 * entries add "/pos" on top of that.
	 */
	public final static Map<String, ContentValues> mList =  new HashMap<String, ContentValues>();//普通的展开项列表
	private ContentValues values;
	public LocationClient mLocationClient ;
	private ToastHandler mToastHandler = null;
	public static final int EVENT_QUIT = 100; 
	public LauncherModel mModel;
	private boolean mIsModelInit = false;
	public final static int MSG_SHOW_TRANSIENTLY_FAILED_NOTIFICATION = 2;
	public final static int MSG_DONE = 4;
	public static SystemInfo mSystemInfo;
	private static final String TAG_FAVORITES = "favorites";
	private static final String TAG_FAVORITE = "favorite";
	private WeatherPreferences mPrefs;
	/**
	 * Returns null until onCreate has run.
	 */
	public synchronized LauncherApplication getInstance() {
		return mApplication;
	}
	 CellLayoutUtil mCellLayoutUtil;
	@Override
	public void onCreate() {
		super.onCreate();
		mContext = this;
		mApplication = this;
		new BasicKEY(mContext);
		
		setDefaultLanguage();
		copyAssetsFiles();
		ThemeRes.init(this.getApplicationContext());
		Intent intent =new Intent(mContext, DataService.class);
		startService(intent);
		getApplicationContext();
		CareContact.init(this);
		DraftCache.init(this);
		Conversation.init(this);
		MulteContacts.init(this);
		initToastHandler();
		/**主题切换初始化*/
		ThemeManager.init(this.getApplicationContext());
		DataManager.init(this.getApplicationContext());
		ModeManager.init(this.getApplicationContext());
		
		mModel = new LauncherModel(this);
		// analysisXML only adds entries, so the map is emptied before it runs.
		if(mexpandList.size()!=0)
			mexpandList.clear();
		getWorkspaceConfig();
		
		mCellLayoutUtil = new CellLayoutUtil(this);
		
		ContentResolver resolver = getContentResolver();
		// Changes under the favorites URI, including descendants, trigger a reload. This only
		// happens after setLauncher has been called.
		resolver.registerContentObserver(LauncherSettings.Favorites.CONTENT_URI, true,
			    mFavoritesObserver);	
		
		initSystemInfo();
		initData();    // 天气预报相关
		
		analysisXML();
	}

    private void initToastHandler() {
    	if (mToastHandler == null) {
			mToastHandler = new ToastHandler();
		}
	}
	
	public ToastHandler getToastHandler() {
		return mToastHandler;
	}
	
    /**
     * Overrides the system locale. The JVM default becomes zh and resources use simplified Chinese
     * regardless of device settings.
     */
    public void setDefaultLanguage(){
         String languageToLoad = "zh"; 
         Locale locale = new Locale(languageToLoad);
         Locale.setDefault(locale);
         Configuration config = getResources().getConfiguration();
         DisplayMetrics dm = getResources().getDisplayMetrics();
         config.locale = Locale.SIMPLIFIED_CHINESE;
         getResources().updateConfiguration(config, dm);
   }
	/**
	 * Both fields are set in onCreate, so this is null if called earlier.
	 */
	public Context getContext()
	{
		if (mContext == null) {
			mContext = mApplication;
		}
		return mContext;
	}
	
	public void initSystemInfo() {
		mSystemInfo = SystemInfo.getInstance(mContext);
		String channel = KookNativeChannel.GetChannel(mContext);
		SystemInfo.channel = channel;
		Log.e(TAG, "channel = " + SystemInfo.channel);
		// The push service starts only when QUICK_PUSH is enabled. The channel is stored either
		// way.
		if (PushConstants.QUICK_PUSH) {
			PushUtils.startPushService(mContext, "com.magcomm.push", 0);
		}
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
		Log.e(TAG, "onTerminate");
		 ContentResolver resolver = getContentResolver();
		 resolver.unregisterContentObserver(mFavoritesObserver);
	};
	/**
	 * Until this runs, mIsModelInit stays false and the favorites observer ignores changes.
	 */
	LauncherModel setLauncher(Launcher launcher) {
	    mModel.initialize(launcher);
	    mIsModelInit = true;
	    return mModel;
	}

	
	public CellLayoutUtil getCellLayoutUtil() {
		return mCellLayoutUtil;
	}
	
	
	LauncherModel getModel() {
	    return mModel;
	}  
	
	/*******************************得到启动时默认的展开项**************************/
	Map<String, ContentValues> getWorkspaceConfig(){
		if(mList.size()==0){ 	
			getDefWorkspace();
		}else{
			mList.clear();
			getDefWorkspace();
		}
		return mList;
		
	}
	
/**得到默认的展开列表项**/
private void getDefWorkspace(){
	try (XmlResourceParser parser = mContext.getResources().getXml(R.xml.default_workspace_net)) {
		AttributeSet attrs = Xml.asAttributeSet(parser);
		XmlUtils.beginDocument(parser, TAG_FAVORITES);
		final int depth = parser.getDepth();
		int type;
		int pos = 0;
		// Stops at the closing tag of the root element or at end of document.
		while (((type = parser.next()) != XmlPullParser.END_TAG ||
		        parser.getDepth() > depth) && type != XmlPullParser.END_DOCUMENT) {
		    ContentValues values = new ContentValues();
			if (type != XmlPullParser.START_TAG) {
			    continue;
			}
			final String name = parser.getName();
			final int itemType =
			        TAG_FAVORITE.equals(name) ? 2 :
			        	"contacts".equals(name) ? 3 :
			        	"AppComponentName".equals(name) ? 4 : 0;
			final TypedArray a = obtainStyledAttributes(attrs, R.styleable.Favorite);
			long container = -100L;
			// Attribute 3 must be numeric when present. When it is absent, the container falls
			// back to -100.
			if (a.hasValue(3)) {
			    container = Long.valueOf(a.getString(3));
			}else{
				container = -100L;
			}
			String modeSelect = a.getString(0);
			values.put("itemType", itemType);
			values.put("modeSelect", modeSelect);	
			values.put("container", container);
			values.put("background", a.getString(14));
			values.put("screen", a.getString(4));
			values.put("cellX", a.getString(5));
			values.put("cellY", a.getString(6));
			String packageName = "";
			String className = "";
			if(itemType != 4){
				packageName = a.getString(2);
				className = a.getString(1);
				values.put("packageName", packageName);
				values.put("className", className);
			}else{
				packageName = a.getString(2);
				className = a.getString(1);
				values.put("intent", packageName+"/"+className);
				values.put("packageName", packageName);
				values.put("className", className);
				values.put("spanX", a.getString(7));
				values.put("spanY", a.getString(8));
				values.put("itemType", 4);
			}
			String aliasTitle=a.getString(10);
			// Null or empty becomes "", so these three keys are always present.
			if(aliasTitle!=null&&!"".equals(aliasTitle))
				values.put("aliasTitle", aliasTitle);
			else
				values.put("aliasTitle", "");
			
			String cellDefImage=a.getString(11);
			if(cellDefImage!=null&&!"".equals(cellDefImage))
				values.put("cellDefImage", cellDefImage);
			else
				values.put("cellDefImage", "");
			String aliasTitleBackground=a.getString(12);
			if(aliasTitleBackground!=null&&!"".equals(aliasTitleBackground))
				values.put("aliasTitleBackground", aliasTitleBackground);
			else
				values.put("aliasTitleBackground", "");
			
			// pos counts child elements, so the third element gets suffix "/2". This keeps
			// contacts that share package, class and mode from overwriting each other. For other
			// types a later duplicate key replaces the earlier entry.
			if(itemType == 3){//联系人		
				mList.put(packageName+"/"+className +"/"+modeSelect+"/"+ pos, values);	
			}else{
				mList.put(packageName+"/"+className +"/"+modeSelect, values);	
				
			}
					
			a.recycle();	
			pos++;
		}
	} catch (XmlPullParserException e) {
	    Log.w(TAG, "Got exception parsing favorites.", e);
	} catch (IOException e) {
	    Log.w(TAG, "Got exception parsing favorites.", e);
	}	
}
			

	
	/**
	 * Copies selected top-level assets into MagcommData under the same names. "calendardata" is
	 * copied every start. "theme" is copied only while the "theme" preference is unset.
	 */
	private void copyAssetsFiles() {
		File dirFile = new File(MagcommData);
        if (!dirFile.exists()) {
        	// mkdir creates only the last directory level, so the parent must already exist.
        	dirFile.mkdir();
        }
		 	AssetManager mAssetManager;
		try {
			mAssetManager = getContext().getAssets();
		
	        List<String> mDirLists = new LinkedList<String>();
	        String[] assetNames =  getAssets().list("");
	        for (int i=0; i < assetNames.length; i++) {
	        	File targetFile = new File(MagcommData+assetNames[i]);
	        	if("calendardata".equals(assetNames[i])) {
	        		copyAssetFile(mAssetManager, assetNames[i], targetFile);
	        	} else if(assetNames[i].equals("theme") && KookSharedPreferences.getString(this.getContext(), "theme") == null) {
	        		boolean isExist = copyAssetFile(mAssetManager, assetNames[i], targetFile);
	                if (isExist) {
	        		KookSharedPreferences.putString(this.getContext(), "theme", "theme");
					}
	        		
	        	} 
	        }
		}catch (IOException e) {
			 Log.i(TAG,"copyAssetsFiles :"+e.toString());
		}

       
	}
	/**
	 * Copies one asset in 1 KB chunks, overwriting any existing file. It returns true only if the
	 * whole copy finished. Any exception, including opening a directory name, gives false.
	 */
	private boolean copyAssetFile(AssetManager mAssetManager, String fileName, File targetFile) {
		try {
			 Log.i(TAG, "    fileName :"+fileName+"     LAUNCHER_VERSION:"+ BasicKEY.LAUNCHER_VERSION);
			 boolean isExist = true;
			try (InputStream is = mAssetManager.open(fileName);
					FileOutputStream fos = new FileOutputStream(targetFile)) {
			byte[] bt = new byte[1024];
			
			int read = 0;
			
			while ((read = is.read(bt)) > 0) {
				fos.write(bt, 0, read);
			}
			
			fos.flush();
			}
			return isExist;
		} catch (Exception e) {
			Log.i(TAG,"    copyAssetFile :"+e.toString());
		}
		return false;
	}
	private LocationClientOption getLocationClientOption(){
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
        option.setCoorType("bd09ll");//百度经纬度坐标系
        // Requests a fix every 5000 ms, with bd09ll coordinates, address and heading included.
        option.setScanSpan(5000);//设置发起定位请求的间隔时间为5000ms
        option.setIsNeedAddress(true);//返回的定位结果包含地址信息
        option.setNeedDeviceDirect(true);//返回的定位结果包含手机机头的方向      
        return option;
	}
	/**
	 * Built once at startup. The synchronized getters below recreate these only if they are null.
	 */
	public void initData() {
		mLocationClient = new LocationClient(this.getApplicationContext()); //声明LocationClient类
		mLocationClient.setLocOption(getLocationClientOption());
		mPrefs = new WeatherPreferences(this, "city");
	}
	/**
     * 返回应用全局的{@link WeatherPreferences}用户选择城市存放和读取的POJO
     * 
     * @return {@link WeatherPreferences} 用户选择城市存放和读取的POJO
     */
	public synchronized WeatherPreferences getWeatherPreferences(){
	    if (mPrefs == null)
	    {
	        mPrefs = new WeatherPreferences(this, "city");
	    }
	    return mPrefs;
	}
	
	public synchronized LocationClient getLocationClient(){
		if (mLocationClient == null)
	    {
	        mLocationClient = new LocationClient(this.getApplicationContext());
	        mLocationClient.setLocOption(getLocationClientOption());
	    }
	    return mLocationClient;
	}
	
	/**
	 * Keys are "package/class" when modeSelect is empty and "package/class/modeSelect" otherwise.
	 * Contacts entries add "/pos".
	 */
	public final Map<String, ContentValues> mexpandList =  new HashMap<String, ContentValues>();//展开项列表
	/**
	 * There is no beginDocument call, so depth is 0 and the loop runs over the whole document. The
	 * root and other unknown tags get -100 and are skipped. That skip also leaves pos unchanged,
	 * so pos counts only recognised items.
	 */
	private void analysisXML(){
	
		XmlResourceParser parser = mContext.getResources().getXml(R.xml.expand_default_workspace);
		AttributeSet attrs = Xml.asAttributeSet(parser);
		final int depth = parser.getDepth();
		int type;
		int pos = 0;
		try (parser) {
			while (((type = parser.next()) != XmlPullParser.END_TAG ||
			        parser.getDepth() > depth) && type != XmlPullParser.END_DOCUMENT) {
				values = new ContentValues();
				if (type != XmlPullParser.START_TAG) {
				    continue;
				}
				final String name = parser.getName();
				final int itemType =
				        TAG_FAVORITE.equals(name) ? 2 :
				        	"contacts".equals(name) ? 3 :
				        	"AppComponentName".equals(name) ? 4 : -100;
				if(itemType==-100)
					continue;
				final TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.Favorite);
				String modeSelect = a.getString(0);
				// Empty becomes null, so the key below omits the mode suffix. That is the key
				// getApplicationInfo looks up for mode 0.
				if(TextUtils.isEmpty(modeSelect))
					modeSelect = null;

				values.put("itemType", itemType);
				values.put("modeSelect", modeSelect);	
				// The container is kept as a string here, unlike getDefWorkspace, which converts
				// it to a Long with -100 as default.
				values.put("container", a.getString(3));
				values.put("background", a.getString(14));
				values.put("screen", a.getString(4));
				values.put("cellX",a.getString(5));
				values.put("cellY",a.getString(6));
				values.put("packageName", a.getString(2));
				values.put("className", a.getString(1));
				String remark = a.getString(22);
				values.put("remark",remark);
				values.put("AppName", a.getString(16));
				values.put("AppNameCN", a.getString(17));
				values.put("AppIconName", a.getString(18));
				values.put("AppIconUrl", a.getString(19));
				values.put("DownloadUrl", a.getString(20));
				values.put("Version", a.getString(21));
				final String packageName =  a.getString(2);
				final String className = a.getString(1);
				if(itemType != 4){
					// Items that are not type 4 get a MAIN/LAUNCHER intent URI. Type 4 keeps the
					// plain "package/class" form.
					Intent intent = new Intent(Intent.ACTION_MAIN, null);
			        intent.addCategory(Intent.CATEGORY_LAUNCHER);
			        ComponentName cn = new ComponentName(packageName, className);
			        intent.setComponent(cn);
			        values.put("intent", intent.toUri(0));	
			        values.put("spanX", a.getString(7));
			        values.put("spanY", a.getString(8));
				}else{
					values.put("intent", packageName+"/"+className);	
			        values.put("spanX", a.getString(7));
			        values.put("spanY", a.getString(8));
				}	
				
				
				
				String aliasTitle=a.getString(10);
				if(aliasTitle!=null&&!"".equals(aliasTitle))
					values.put("aliasTitle", aliasTitle);
				else
					values.put("aliasTitle", "");
				
				String cellDefImage=a.getString(11);
				if(cellDefImage!=null&&!"".equals(cellDefImage))
					values.put("cellDefImage", cellDefImage);
				else
					values.put("cellDefImage", "");
				String aliasTitleBackground=a.getString(12);
				if(aliasTitleBackground!=null&&!"".equals(aliasTitleBackground))
					values.put("aliasTitleBackground", aliasTitleBackground);
				else
					values.put("aliasTitleBackground", "");
				Log.i("LauncherApplication",packageName+"/"+className +"    itemType:"+itemType+"        modeSelect:"+ modeSelect);
				if(itemType == 3){//联系人		
					mexpandList.put(packageName+"/"+className +"/"+modeSelect+"/"+ pos, values);	
				}else{
					if(modeSelect == null){
						mexpandList.put(packageName+"/"+className, values);	
					}else{
						mexpandList.put(packageName+"/"+className +"/"+modeSelect, values);							
					}
				
				}
								
				a.recycle();	
				pos++;
			}
		} catch (XmlPullParserException e) {
		    Log.w(TAG, "Got exception parsing favorites.", e);
		} catch (IOException e) {
		    Log.w(TAG, "Got exception parsing favorites.", e);
		}	
							
		}
	
	/**按模式选择取出应用的 aliastitle、celldefimage、aliastitlebackground 等信息*/

	public ContentValues getApplicationInfo(String packageName, String className, int modeSelect){
		Log.i("LauncherApplication","getApplicationInfo           ");
		if(mexpandList != null){
			if(modeSelect==0){
				if(mexpandList.get(packageName+"/"+className)!=null){

					   Log.i("LauncherApplication","mexpandList                     mexpandList = "+ mexpandList.get(packageName+"/"+className).toString());
				}
				return mexpandList.get(packageName+"/"+className);
			}else
			return mexpandList.get(packageName+"/"+className+"/"+modeSelect);	
		}else{
			Log.i("LauncherApplication",packageName+"/"+className+"/"+modeSelect);
		}
		return null;
	}

    /**
     * The Handler is created while the application is constructed, so onChange runs on the main
     * thread.
     */
    private final ContentObserver mFavoritesObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
        	Log.e(TAG, "mFavoritesObserver selfChange "+ selfChange+"    mIsModelInit:"+mIsModelInit);
        	if (mIsModelInit) {
        		 mModel.startLoader(LauncherApplication.this, false);
			}
        }
    };
	
	/**
	 * Created from onCreate, so it is bound to the main thread's looper. EVENT_QUIT quits that
	 * looper.
	 */
	public final class  ToastHandler extends Handler {
		
		 @Override 
	        public void handleMessage(Message msg) {
			 Log.d(TAG, "Toast Handler handleMessage :"+msg);
	            switch (msg.what) { 
	                case MSG_SHOW_TRANSIENTLY_FAILED_NOTIFICATION:
	                	I99ThemeToast.makeText(mApplication, R.string.transmission_transiently_failed,Toast.LENGTH_LONG);
	                	break;
	                case MSG_DONE:
	                	I99ThemeToast.makeText(mApplication, R.string.care_sms_successed, Toast.LENGTH_SHORT);
	                	break;
	                case EVENT_QUIT:
	                	Log.d(TAG, "EVENT_QUIT");
	                	getLooper().quit();
	                	break;
	                default:
	                	break;
	            } 
	        } 
	}
	

}
