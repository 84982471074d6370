/*
 * Shows the launcher's installed version, checks a remote layout config for a newer release, and
 * offers to download or install that package. onCreate reads the installed version name, registers
 * a receiver for the download service's broadcasts and calls init, which starts a spinning loading
 * icon and a DownloadTask thread that writes the config XML to external storage. Once the file is
 * written, readConfig parses it on an AsyncTask into mContentValues, and showVersion compares the
 * remote version with the installed one to choose one of three button states. Download progress
 * and results arrive through mDownloadReceiver and downloadResult, which post numbered messages to
 * UIConfigHandler so that view changes run on the main thread.
 */
package com.peltebex.careoslauncher;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peltebex.careoslauncher.basic.BasicActivity;
import com.peltebex.careoslauncher.download.service.KookDownloadService;
import com.peltebex.careoslauncher.downloadUI.celllayout.CellLayoutUtil;
import com.peltebex.careoslauncher.install.APKInstallTools;
import com.zallavo.downloadprovider.R;
import com.zallavo.providers.DownloadManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

/**
 *
 * 关于界面
 *
 */
public class AboutCareOS extends Activity implements OnClickListener{
	/**
	 * Log tag for most log lines in this class.
	 */
	public String TAG = "AboutCareOS";
	
	/**
	 * Installed version name, read once in onCreate. showVersion and message 3 split it as x.x.x,
	 * so a null name or one with fewer than three parts throws inside their try block and leaves
	 * the UI as it was.
	 */
	public String mCurrentVersion;
	/**
	 * Built with the no-argument Handler constructor while the activity is constructed, so it is
	 * bound to the main looper. The download thread and the receiver post messages 2 to 7 through
	 * it so that views are only touched on the main thread.
	 */
	public Handler mUIConfigHandler = new UIConfigHandler();
	
	
	/**
	 * View references are filled in by init, so nothing may use them before init has run.
	 */
	ImageView image_loading;
	TextView text_loading;
	TextView btn_action;
	TextView text_version;
	
	/** 正连接校验 */
    LinearLayout layout_checking;
	
	/** 配置信息 */
	public ContentValues mContentValues;

	/**
	 * The whole parsed config, keyed by component string. It is static, so every instance of this
	 * activity shares it, and onDestroy clears it and sets it to null.
	 */
	public static Map<String, ContentValues> mMap;
	private boolean isStopService = true;
	
	public LauncherModel mModel;
	LauncherApplication mLauncherApplication;
	CellLayoutUtil mCellLayoutUtil;
	/**
	 * The latest task started by readConfig. Back, the OK button of showVersion and onDestroy
	 * cancel it while it has not finished.
	 */
	AsyncTask mAsyncTaskLoad;
	
	/**
	 * Accumulates the spinner's rotation; the runnable only ever adds to it, so the angle keeps
	 * growing until init resets it.
	 */
	Matrix mMatrix;
	RotateRunnable mRotateRunnable;
	/**
	 * Rotation pivot at half the decoded bitmap size. The halving is integer division before
	 * widening, so a 48x48 icon gives 24,24 and a 47-pixel width gives 23.
	 */
	private float image_loading_centerX ;  
	private float image_loading_centerY ; 
	 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before init, because init looks up every view by id.
		setContentView(R.layout.about_careos);
		
		Log.i(TAG, "        onCreate              AboutCareOS.this.getTaskId() = +AboutCareOS.this.getTaskId() = " + AboutCareOS.this.getTaskId() +
				"         getTopActivity = " + getTopActivity());
		
		if(BasicActivity.DEBUG) Log.e(TAG, "AboutCareOs onCreate");
		// Version name of this package as installed, which is the left-hand side of every version
		// comparison below.
		mCurrentVersion = APKInstallTools.getVersionName(this, "com.peltebex.careoslauncher");
		mLauncherApplication = (LauncherApplication)getApplication();
		mModel = mLauncherApplication.getModel();

		// Hands this activity to the shared model.
		mModel.setUpdateCareOs(AboutCareOS.this);
		// The filter accepts both the progress action and the success action of the download
		// service. It is registered here and unregistered in onDestroy, and the two calls must
		// stay paired or unregisterReceiver throws.
		IntentFilter filter = new IntentFilter(KookDownloadService.STATUS_DOWNLOAD_ACTION);
		filter.addAction(KookDownloadService.STATUS_SUCCESSFUL_ACTION);
		registerReceiver(mDownloadReceiver, filter);
		if(BasicActivity.DEBUG) Log.e(TAG, "AboutCareOs init");
		init();
		if(BasicActivity.DEBUG) Log.e(TAG, "AboutCareOs init end");
	}
	
	
	 /**
	  * Wires the views, starts the spinner, shows the installed version, and starts the background
	  * fetch of the config XML. Its result later drives readConfig and showVersion.
	  */
	 public void init(){  
		 
		 // Top bar clicks are routed to this activity's onClick.
		 findViewById(R.id.layout_topbar).setOnClickListener(AboutCareOS.this);
		
		 layout_checking = (LinearLayout) findViewById(R.id.layout_checking);
		 
		 image_loading = (ImageView) findViewById(R.id.image_loading);
		 text_loading = (TextView) findViewById(R.id.text_loading);
		 btn_action = (TextView) findViewById(R.id.btn_action);
		 // The button shows the OK label until showVersion or a handler message replaces both its
		 // text and its listener.
		 btn_action.setText(R.string.about_ok);

		// The matrix is reused and reset if init runs again, so the old angle does not carry over.
		if(mMatrix == null){
			mMatrix = new Matrix();
		}else{
			mMatrix.reset();
		}
		
		// 设置中心点
		Bitmap bitmap  =  BitmapFactory.decodeResource(getResources(), 
				R.drawable.about_ico_loading);  
		image_loading_centerX = bitmap.getWidth()/2;
		image_loading_centerY = bitmap.getHeight()/2;
		
		mRotateRunnable = new RotateRunnable();
		// Posting starts a self-rescheduling loop; see RotateRunnable.
		image_loading.post(mRotateRunnable);
		 
		 text_version = (TextView) findViewById(R.id.text_version);
		 String versionFormat = getResources().getString(R.string.about_version_format);
         // Fills the installed version name into the formatted resource string.
         String versionText = String.format(versionFormat, mCurrentVersion); 
         text_version.setText(versionText);
	     
	     // RandomAccessFile cannot create missing parent directories, so the folder is created
	     // here before the thread writes into it.
	     String xmlDir = Environment.getExternalStorageDirectory()+  "/.Magcomm/cellLayout/";
		 File xmlDirFile = new File(xmlDir);
		 if(!xmlDirFile.exists()){
			 //创建文件夹
		    boolean isFile =  xmlDirFile.mkdirs();
		    Log.i(TAG, "        isFile = " + isFile);
		 }
		 
	     String path = xmlDir + "expand_default_workspace.xml";
		 // One thread fetching one URL. An existing copy of the file is overwritten on every visit
		 // to this screen.
		 mThread = new DownloadTask("http://updates.example/download/cellLayout/expand_default_workspace.xml", 1, path);
		 mThread.start();
	 }
	 
	 
	/**
	 * Turns the icon 5 degrees every 16 ms, roughly 312 degrees per second. The setVisibility
	 * calls elsewhere only hide the icon and never remove this callback.
	 */
	private class RotateRunnable implements Runnable { 
			
		 @Override  
		 public void run() {  
			 rotateLoadingImage(5.0f);  
			 // 持续旋转加载图标
			 image_loading.postDelayed(this, 16);
		 }
			 
		 }  
	
	
	
	/**
	 * postRotate multiplies onto the existing matrix, so each call advances the angle by degrees
	 * around the stored pivot instead of setting an absolute angle.
	 */
	private void rotateLoadingImage(float degrees) { 
		
		mMatrix.postRotate(degrees,image_loading_centerX,image_loading_centerY);
		image_loading.setImageMatrix(mMatrix);  
		
	}  
	
	/**
	 * Fallback fetch of the config through KookDownloadService with type xml, used by the retry
	 * button of message 2. It only starts when external storage is mounted and shows a toast
	 * otherwise. The outcome returns as broadcasts for expand_default_workspace.xml.
	 */
	private void downloadConfig(){
    	if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
    		Intent it = new Intent(this, KookDownloadService.class);
            it.putExtra("downloadUrl", "http://updates.example/download/cellLayout/expand_default_workspace.xml");
            it.putExtra("type", "xml");
            Log.i("jdoe", "                kai shi xiazai              ");
		startService(it);
    	}else{
    		 Toast.makeText(getApplicationContext(), R.string.sdcarderror, Toast.LENGTH_LONG).show();
    	}
	}

	
	/**
	 * Creates and runs a new AsyncTask on each call, replacing mAsyncTaskLoad. onPreExecute
	 * fetches the util, doInBackground loads the config map and keeps only this launcher's entry,
	 * and onPostExecute calls showVersion on the main thread.
	 */
	public void readConfig(final boolean init){
		if(BasicActivity.DEBUG) Log.e(TAG, "readConfig init:" + init);
		mAsyncTaskLoad = new AsyncTask<Integer, Integer, String>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// The util is fetched once and reused by later runs.
				if(mCellLayoutUtil == null){
					mCellLayoutUtil = mLauncherApplication.getCellLayoutUtil();
				}
			}
		     
		    @Override
		    protected String doInBackground(Integer... params) {
		    	// Old values are cleared before the reference is replaced. If the map has no entry
		    	// for this launcher, mContentValues becomes null and showVersion returns right
		    	// after hiding the icon.
		    	if(mContentValues != null ){
		    		mContentValues.clear();
		    	}
		    	 // Stored in the static map, so the last parsed config outlives this task.
		    	 mMap = mCellLayoutUtil.getExpandConfig();
		    	 
		    	//只取出自己的配置
		    	 mContentValues = mMap.get("com.peltebex.careoslauncher/com.peltebex.careoslauncher.Launcher");
		    	 if(mContentValues != null ){
		    		 Log.i(TAG, "   mContentValues                              mContentValues = " + mContentValues.toString());
		    	 }
		    	   if(init){
		    	   }
		       if(BasicActivity.DEBUG) Log.e(TAG, "doInBackground");
		       return null;
		    }
		    
		    @Override
		    protected void onProgressUpdate(Integer... progress) {
		    	super.onProgressUpdate(progress);
		    }
		    

		    @Override
		    protected void onPostExecute(String result) {
		    	if(BasicActivity.DEBUG) Log.e(TAG, "doInBackground返回时触发，换句话说，就是doInBackground执行完后触发");
		    	// Runs on the main thread after the background step, which is why showVersion can
		    	// touch views directly.
		    	showVersion();
		    	super.onPostExecute(result);
		    }
		    
		    
		 }.execute();
	}
	

	/**
	 * Component name of the top activity of the most recent task, used only in log lines. get(0)
	 * expects getRunningTasks to return at least one entry.
	 */
	private String getTopActivity(){
		   ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);  
           RunningTaskInfo runningTaskInfo = activityManager.getRunningTasks(1).get(0);
           String realActivity = runningTaskInfo.topActivity.toString();
           return realActivity;
	}
	
	/**
	 * Hides the spinner, then chooses the screen state. If installed is at least remote, the user
	 * is told it is newest and OK closes. If a downloaded APK with the remote version name already
	 * exists, the button installs it. Otherwise the button downloads the new APK. Parse errors are
	 * caught at the end.
	 */
	private void showVersion(){
		Log.e("AboutCareOS", "1image_loading="+image_loading.getVisibility()+"            AboutCareOS.this.getTaskId() = " + AboutCareOS.this.getTaskId() +
				"         getTopActivity = " + getTopActivity());
		image_loading.setVisibility(View.INVISIBLE);
		Log.e("AboutCareOS", "2image_loading="+image_loading.getVisibility()+"            AboutCareOS.this.getTaskId() = " + AboutCareOS.this.getTaskId() +
				"         getTopActivity = " + getTopActivity());
		try{
			if(mContentValues == null ){
				Log.e(TAG, "98 AboutCareOs mContentValues is null");
				return;
			}
			ContentValues mContentValuesValues;
			mContentValuesValues = mContentValues;

			// Of these values, only AppName and Version steer the decision. DownloadUrl is read
			// again at click time.
			String appName = mContentValuesValues.getAsString("AppName");
			String appNameCN = mContentValuesValues.getAsString("AppNameCN");
			String appIconName = mContentValuesValues.getAsString("AppIconName");
			String appIconUrl = mContentValuesValues.getAsString("AppIconUrl");
			String downloadUrl = mContentValuesValues.getAsString("DownloadUrl");
			String currentVersion = mContentValuesValues.getAsString("Version");
			File file = null;

		    //获取的云端版本格式为x.x.x,进行整数转换
			String[] split = currentVersion.split("[.]");
			// Encodes x.y.z as x followed by y and z each zero-padded to three digits. For
			// example, 2.1.15 gives "2" + "001" + "015" = 2001015. The order of these numbers
			// follows version order as long as y and z stay within 0 to 999.
			String cloudVersionDigits = null;
			// Exactly three parts are read, so a remote version with fewer parts throws
			// ArrayIndexOutOfBoundsException, and the catch below logs it.
			for (int i = 0; i < 3; i++) {
				if (i == 0) {
					cloudVersionDigits = split[i];
				} else {
					cloudVersionDigits = cloudVersionDigits + String.format("%03d", Integer.parseInt(split[i]));
				}
			}
			int currentVersionInt = Integer.parseInt(cloudVersionDigits);

			//当前已安装的版本格式为x.x.x,进行整数转换
			String[] split2 = mCurrentVersion.split("[.]");
			// The installed version name gets the same encoding, so the two integers can be
			// compared directly.
			String installedVersionDigits = null;
			for (int i = 0; i < 3; i++) {
				if (i == 0) {
					installedVersionDigits = split2[i];
				} else {
					installedVersionDigits = installedVersionDigits + String.format("%03d", Integer.parseInt(split2[i]));
				}
			}
			int mCurrentVersionInt = Integer.parseInt(installedVersionDigits);


			Log.i("mamamamama", "       currentVersionInt         mCurrentVersionInt      mCurrentVersionInt =" + mCurrentVersionInt + "          currentVersionInt = " + currentVersionInt);
			String image_url = mContentValuesValues.getAsString("AppIconUrl");
			String apk_url = mContentValuesValues.getAsString("DownloadUrl");
			// Expected location of a previously downloaded APK: the public external folder
			// cellLayout, under the file name given by AppName.
			String apk_file = Environment.getExternalStoragePublicDirectory(".Magcomm/cellLayout") + "/" + appName;

			file = new File(apk_file);
			String existsApkVersion = null;
			// The version name is read from the archive only when the file exists; otherwise it
			// stays null and the second state cannot be chosen.
			if (file.exists()) {
				existsApkVersion = APKInstallTools.getAppVersionName(this, file.getAbsolutePath());
			}

			Log.e(TAG, "存在的apk existsApkVersion:" + existsApkVersion + "   已装APK mCurrentVersion:" + mCurrentVersion + "  配置里面  currentVersion:" + currentVersion);

			// State one: the installed version is equal to or newer than the remote one.
			if (mCurrentVersion != null && currentVersion != null && mCurrentVersionInt >= currentVersionInt) {
				Log.i(TAG, "  mCurrentVersionInt >= currentVersionInt     ");
				text_loading.setText(R.string.about_newest);

				btn_action.setText(R.string.about_ok);

				btn_action.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Stops a still-running config load before closing the screen.
						if (mAsyncTaskLoad != null && mAsyncTaskLoad.getStatus() != Status.FINISHED) {
							mAsyncTaskLoad.cancel(true);
						}
						finish();
					}
				});
			} else if (existsApkVersion != null && existsApkVersion.equals(currentVersion)) {
				//返回仓库已存在最新版本的apk
				Log.i(TAG, "  existsApkVersion.equals(currentVersion     ");
				// A final copy, so the anonymous listener can capture the file.
				final File finalFile = file;
				image_loading.setVisibility(View.INVISIBLE);
				text_loading.setText(R.string.about_downloaded_hint);
				btn_action.setText(R.string.about_install);
				btn_action.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// A VIEW intent with the package-archive MIME type hands the file to the
						// system installer. NEW_TASK starts it outside this activity's task.
						intent.setAction("android.intent.action.VIEW");
						intent.setDataAndType(Uri.fromFile(finalFile),
								"application/vnd.android.package-archive");
						startActivity(intent);
					} 
				});
			} else {

				//提示更新
				Log.i(TAG, "   abcd    else     ");
				// State three: the remote version is newer and no matching APK exists, so the
				// remote version is shown in the prompt.
				String versionFormat = getResources().getString(R.string.about_have_a_newer_version);
				String versionText = String.format(versionFormat, currentVersion);
				final File finalFile = file;
				text_loading.setText(versionText);

				btn_action.setText(R.string.about_download);

				btn_action.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// mContentValues is read again at click time, so a later readConfig run
						// supplies the URL.
						if (mContentValues == null) {
							Log.e(TAG, "AboutCareOs mContentValues is null");
							return;
						}
						String downloadUrl = mContentValues.getAsString("DownloadUrl");
						Log.i(TAG, "    case 3:          downloadUrl    = " + downloadUrl);
						Intent it = new Intent(AboutCareOS.this, KookDownloadService.class);
                        it.putExtra("downloadUrl", downloadUrl);
                        // The type apk tells the service this is a package. Its progress and
                        // completion return through mDownloadReceiver as messages 5 and 4.
                        it.putExtra("type", "apk");
                        startService(it);
						text_loading.setText(R.string.about_downloading_hint);
						// Posts the rotation loop again so the spinner moves while the download
						// runs.
						image_loading.post(mRotateRunnable);
					}
				});
			}
		}catch(Exception e){
			// Catches parse failures such as an empty or truncated config file, and leaves the
			// current UI unchanged.
			Log.e(TAG, "有时候网络异常下载空文件报错:" + e.toString());
		}
		Log.e(TAG,"222="+image_loading.getId());
	}
	 
	/**
	 * A plain worker thread that streams one URL into filePath. Only downloadUrl and filePath
	 * affect what it does.
	 */
	class DownloadTask extends Thread {
    	private String downloadUrl;
		private String filePath;
		private int threadNum;
		private int blockSize;
		private int mAcProgress = 0;

		public DownloadTask(String downloadUrl, int threadNum, String filePath) {
			this.downloadUrl = downloadUrl;
			this.threadNum = threadNum;
			this.filePath = filePath;
		}

		@Override
		public void run() {
			BufferedInputStream bis = null;
			RandomAccessFile fos = null;
			// Copies in 1 KB chunks.
			byte[] buf = new byte[1024];
			URLConnection con = null;
			URL url = null;

			try{
				url = new URL(downloadUrl);
				con = url.openConnection();
				con.setAllowUserInteraction(true);
				bis = new BufferedInputStream(con.getInputStream());

				// Mode "rwd" writes file content synchronously to storage. The seek to 0 and
				// setLength(0) truncate any bytes left from a longer earlier copy.
				fos = new RandomAccessFile(new File(filePath), "rwd");
				fos.seek(0);
				fos.setLength(0);

				int len;
				// Copies until the stream returns -1. After the loop, readConfig runs from this
				// worker thread to parse the fresh file.
				while ((len = bis.read(buf, 0, 1024)) != -1) {
					fos.write(buf, 0, len);
					Log.i(TAG, "    buffer = " + buf.length + "   len = " + len);
				}

				//读取了配置，提醒读取
				readConfig(true);

			}catch(Exception e){
				Log.i(TAG, "            e = " + e.toString());
				e.printStackTrace();
				// Any failure in connecting, writing or parsing setup sends message 2, which shows
				// the error text and a retry button.
				mUIConfigHandler.sendEmptyMessage(2);
			}finally{
				// Each stream is closed in its own try, so a failure closing one still lets the
				// other close.
				try{
					if(bis != null){
						bis.close();
					}
				}catch(IOException e){
					e.printStackTrace();
				}

				try{
					if(fos != null){
						fos.close();
					}
				}catch(IOException e){
					e.printStackTrace();
				}
			}
    	}
    	
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e(TAG, "onDestroy:");
		// Balances the registerReceiver call in onCreate.
		unregisterReceiver(mDownloadReceiver);
		// Cancels a pending config parse so its onPostExecute does not run against a destroyed
		// activity.
		if(mAsyncTaskLoad != null && mAsyncTaskLoad.getStatus() != Status.FINISHED){
			Log.e(TAG, "onDestroy:" + "   mAsyncTaskLoad.cancel(true)");
			mAsyncTaskLoad.cancel(true);
			mAsyncTaskLoad = null;
		}
    	if(mThread != null){
    		// Sends an interrupt to the config fetch thread.
    		mThread.interrupt();
    	}
    	// The map is static, so it is cleared and dropped here so that a later instance starts
    	// from a fresh parse.
    	if(mMap != null){
    		mMap.clear();
    		mMap = null;
    	}
    	if(mModel != null ){
    	}
		
	}
	
	
	@Override
	public void onBackPressed() {
		// The same cancellation as onDestroy, done before finishing.
		if(mAsyncTaskLoad != null && mAsyncTaskLoad.getStatus() != Status.FINISHED){
			mAsyncTaskLoad.cancel(true);
		}
		finish();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		 switch (id) {
		 	case R.id.layout_topbar :
		           break;
		 	default : 
		       break;
		 }
	}
	
	
	/**
	 * Config fetch thread started by init and interrupted in onDestroy.
	 */
	private DownloadTask mThread;
	//////////////////////////////////////////////
	public class UIConfigHandler extends Handler {
	    // 接收信息来更新图像
	    @Override
	    public void handleMessage(Message msg) {
	    	 // Message codes: 2 means the config fetch failed, 3 means the config file finished
	    	 // through the service, 4 means the APK finished, 5 is download progress in arg1, and
	    	 // 6 and 7 ask for a fresh readConfig.
	    	 switch (msg.what) {
	    	    case 1 :	    	    	
	    	    	image_loading.setVisibility(View.INVISIBLE);
	    	    	text_loading.setText(R.string.about_unexpected);
	    	    	break;
	    	    	
	    	    //检查失败
	    	    case 2 :
	    	    		// Failure state: the spinner is hidden and the button label is swapped for
	    	    		// a retry prompt.
	    	    		image_loading.setVisibility(View.INVISIBLE);
	    	    		text_loading.setText(R.string.about_unexpected);
				        btn_action.setText(R.string.about_checking_newest_version_too);
	    	    		
	    	    		btn_action.setOnClickListener(new OnClickListener() {
	    				@Override
	    				public void onClick(View v) {
	    					// The retry goes through the download service instead of DownloadTask.
	    					downloadConfig();
	    				}
	    			});
	    	    	
	    	    	break;
	    	    	
	    	    //配置文件下载完成
	    	    case 3 :	
	    	    	// Config fetched through the service. It repeats the three-state decision of
	    	    	// showVersion using the current mContentValues.
	    	    	image_loading.setVisibility(View.INVISIBLE);
	    	    	try{
		    			if(mContentValues == null ){
		    				Log.e(TAG, "98 AboutCareOs mContentValues is null");
		    				// If nothing has been parsed yet, it parses first; that task's
		    				// onPostExecute then runs showVersion instead of this branch.
		    				readConfig(true);
		    				return;
		    			}
		    			ContentValues mContentValuesValues;
		    			mContentValuesValues = mContentValues;
		    			
		    			String appName = mContentValuesValues.getAsString("AppName");
		        	    String appNameCN = mContentValuesValues.getAsString("AppNameCN");
		        	    String appIconName = mContentValuesValues.getAsString("AppIconName");
		        	    String appIconUrl = mContentValuesValues.getAsString("AppIconUrl");
		        	    String downloadUrl = mContentValuesValues.getAsString("DownloadUrl");
		        	    final String currentVersion = mContentValuesValues.getAsString("Version");
		        	    File file = null;

							//获取的云端版本格式为x.x.x,进行整数转换
						    String[] split = currentVersion.split("[.]");
						    // The same x.y.z encoding as in showVersion, so 1.2.3 becomes 1002003.
						    String cloudVersionDigits = null;
						    for(int i =0; i<3; i++){
						    	if(i == 0){
								    cloudVersionDigits =split[i];
							    }else{
								    cloudVersionDigits = cloudVersionDigits + String.format("%03d", Integer.parseInt(split[i]));
							    }
						    }
						    int currentVersionInt = Integer.parseInt(cloudVersionDigits);

							//当前已安装的版本格式为x.x.x,进行整数转换
						    String[] split2 = mCurrentVersion.split("[.]");
						    String installedVersionDigits = null;
							for(int i =0; i<3; i++){
								if(i == 0){
									installedVersionDigits =split2[i];
								}else{
									installedVersionDigits = installedVersionDigits + String.format("%03d", Integer.parseInt(split2[i]));
								}
							}
						    int mCurrentVersionInt = Integer.parseInt(installedVersionDigits);


							Log.i("mamamamama", "       currentVersionInt         mCurrentVersionInt      mCurrentVersionInt =" + mCurrentVersionInt + "          currentVersionInt = " + currentVersionInt);
		        	    String image_url = mContentValuesValues.getAsString("AppIconUrl");
		        	    String apk_url = mContentValuesValues.getAsString("DownloadUrl");
		        	    String apk_file = Environment.getExternalStoragePublicDirectory(".Magcomm/cellLayout") + "/" + appName;

		        	    file = new File(apk_file);
		        	    String existsApkVersion = null;
		        	    if(file.exists()){
		        	    	existsApkVersion = APKInstallTools.getAppVersionName(AboutCareOS.this, file.getAbsolutePath());
		        	    }
		        	    
		        	    Log.e(TAG, "存在的apk existsApkVersion:" + existsApkVersion + "   已装APK mCurrentVersion:" + mCurrentVersion + "  配置里面  currentVersion:" + currentVersion);

						// Same outcome as state one in showVersion, except that this OK button
						// only finishes and does not cancel mAsyncTaskLoad.
						if (mCurrentVersion != null && currentVersion != null && mCurrentVersionInt >= currentVersionInt) {
							text_loading.setText(R.string.about_newest);

							btn_action.setText(R.string.about_ok);

							btn_action.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									finish();
								}
							});
						}else if(existsApkVersion != null && existsApkVersion.equals(currentVersion)){
		        	    	//返回仓库已存在最新版本的apk
		    	    		final File finalFile = file;
		    	    		image_loading.setVisibility(View.INVISIBLE);
		    				text_loading.setText(R.string.about_downloaded_hint);

		    				btn_action.setText(R.string.about_install);
						
		    				
		    				btn_action.setOnClickListener(new OnClickListener() {

		    					@Override
		    					public void onClick(View v) {
		    						Intent intent = new Intent();
		    						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    					    intent.setAction("android.intent.action.VIEW");
		    					    intent.setDataAndType(Uri.fromFile(finalFile),
		    				                "application/vnd.android.package-archive");
		    						startActivity(intent);
		    					}
		    				});
	    	    		}else{
							
							//提示更新
							String versionFormat = getResources().getString(R.string.about_have_a_newer_version);
		     	    		String versionText = String.format(versionFormat, currentVersion); 
	    	    			final File finalFile = file;
	    	    			text_loading.setText(versionText);
		    				
		    				btn_action.setText(R.string.about_download);
	    	    			
		    				btn_action.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									if (mContentValues == null) {
										Log.e(TAG, "AboutCareOs mContentValues is null");
										return;
									}
									String downloadUrl = mContentValues.getAsString("DownloadUrl");
									Log.i(TAG, "    case 3:          downloadUrl    = " + downloadUrl);
									Intent it = new Intent(AboutCareOS.this, KookDownloadService.class);
									it.putExtra("downloadUrl", downloadUrl);
									it.putExtra("type", "apk");
									startService(it);
									text_loading.setText(R.string.about_downloading_hint);
									image_loading.post(mRotateRunnable);
								}
							});
	    	    		}
	    	    	}catch(Exception e){
	    	    		Log.e(TAG, "有时候网络异常下载空文件报错:" + e.toString());
	    			}
	    	    	break;
	    	    	
	    	    case 4 :
	    	    	//下载完成
	    	    	image_loading.setVisibility(View.INVISIBLE);
					// The APK is complete, so the button becomes an install action.
					text_loading.setText(R.string.about_downloaded_hint);

					btn_action.setText(R.string.about_install);
					

					btn_action.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
						    if(mContentValues == null ){
				    			Log.e(TAG, "188 AboutCareOs mContentValues is null");
				    			return;
				    		}
							// The APK path is rebuilt from AppName at click time, matching the
							// path used by showVersion.
							String  appName = mContentValues.getAsString("AppName");
							File file = new File(Environment.getExternalStoragePublicDirectory(".Magcomm/cellLayout") + "/" +appName);
							Intent intent = new Intent();
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						    intent.setAction("android.intent.action.VIEW");
						    intent.setDataAndType(Uri.fromFile(file),
						                "application/vnd.android.package-archive");
							startActivity(intent);
						}
						   
					});

	    	    	break;
	    	    	
	    	    case 5 :
	    	    	    //下载进度更新
	    	    	int pro=msg.arg1;
	    	    	
	    	    	// At 100 the button switches to install. Below 100 it shows the percentage,
	    	    	// for example 42 becomes "42%", and the spinner is shown again.
	    	    	if(pro == 100){
	    	    		btn_action.setText(R.string.install);
	    	    	    btn_action.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
							    if(mContentValues == null ){
					    			Log.e(TAG, "188 AboutCareOs mContentValues is null");
					    			return;
					    		}
								String  appName = mContentValues.getAsString("AppName");
								File file = new File(Environment.getExternalStoragePublicDirectory(".Magcomm/cellLayout") + "/" +appName);
								Intent intent = new Intent();
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							    intent.setAction("android.intent.action.VIEW");
							    intent.setDataAndType(Uri.fromFile(file),
							                "application/vnd.android.package-archive");
								startActivity(intent);
							}
							   
						});
	    	    	    
	    	    	    text_loading.setText(R.string.about_downloaded_hint);
	    	    	    image_loading.setVisibility(View.INVISIBLE);
	    	    	}else{
	    	    		 String strProgress = String.valueOf(pro) + "%";
	    	    	     btn_action.setText(strProgress);

		    	    	 // Removing the listener makes taps do nothing while a download is in
		    	    	 // progress.
		    	    	 btn_action.setOnClickListener(null);
		    	    	 text_loading.setText(R.string.about_downloading_hint);
		    	    	 image_loading.setVisibility(View.VISIBLE);
	    	    	}
	    	    	
	    	    	break;
	    	    	
	    	    //当下载的是配置文件，并且已经下载成功	
	    	    case 6 :
	    	    	Log.i(TAG, "    msg.arg1             msg.arg1 = " + msg.arg1);
			        // Only a completed config download, with arg1 equal to 100, triggers a new
			        // parse.
			        if(msg.arg1 == 100){
			        	isStopService = false;
			        	readConfig(true);
			        }
	    	    	break;

				case 7 :
					Log.i(TAG, "    msg.arg1     77777        msg.arg1 = " + msg.arg1);
					// Parses again with no condition.
					readConfig(true);
					break;
	    	 }
	    }
	}
	
	////////////////////////////////////////////////
	
	/** KookDownloadService 的下载广播：进行中为 2(running)，完成为 8(successful) */
	private BroadcastReceiver mDownloadReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Converts a service broadcast into downloadResult arguments. The file name comes from
			// the path, the success action maps to STATUS_SUCCESSFUL and every other registered
			// action to STATUS_RUNNING, and progress defaults to 0 when missing.
			String path = intent.getStringExtra("downloadPath");
			boolean done = KookDownloadService.STATUS_SUCCESSFUL_ACTION.equals(intent.getAction());
			downloadResult(path == null ? null : new File(path).getName(), done ? DownloadManager.STATUS_SUCCESSFUL : DownloadManager.STATUS_RUNNING,
					intent.getIntExtra("progress", 0));
		}
	};

	/**
	 * 下载状态回调
	 */
	public void downloadResult(String fileName, int downloadStatus, int pro){
		// Maps a download status and file name onto handler messages. It may run off the main
		// thread because it only posts messages, except in the success branch below.
		Log.e("DownloadService", "fileName:" + fileName + "      DownloadStatus:" + downloadStatus);
    	
		// A fresh Message for each call, since one Message object cannot be queued twice. Each
		// path sends at most one.
		Message msg = new Message();
		switch (downloadStatus){
		    case DownloadManager.STATUS_PENDING:
		    case DownloadManager.STATUS_RUNNING: 
		    	
		    	// Progress is reported only for files other than the config XML. A config download
		    	// or a null file name sends nothing.
		    	if(fileName != null && !"expand_default_workspace.xml".equals(fileName)){
		    	  msg.what = 5;//  正在下载
		    	  msg.arg1 = pro;
		    	  mUIConfigHandler.sendMessage(msg);
		    	}else  if(fileName != null && fileName.contains("apk")){
		    	  msg.what = 5;//  正在下载
		    	  msg.arg1 = pro;
		    	  mUIConfigHandler.sendMessage(msg);
		        }
		    	
		    	break;
		    case DownloadManager.STATUS_SUCCESSFUL:
		    	
		    	// A finished config file sends message 3; any other finished file is treated as
		    	// the APK.
		    	if(fileName != null && "expand_default_workspace.xml".equals(fileName)){
		    		msg.what = 3;// 配置文件下载完成
		    		mUIConfigHandler.sendMessage(msg);
		    		
	            }else{

	              // Message 4 is queued, but the installer is then started at once and the
	              // activity finishes, so the install button may never be seen.
	              msg.what = 4;// 完成下载安装
	              mUIConfigHandler.sendMessage(msg);
	              
	              // Without parsed config there is no AppName, so no install intent is built.
	              if(mContentValues == null ){
			    	    		Log.e(TAG, "445 AboutCareOs mContentValues is null");
			    	    		return;
			    	    }
	    	    String  appName = mContentValues.getAsString("AppName");
			    File file = new File(Environment.getExternalStoragePublicDirectory(".Magcomm/cellLayout") + "/" +appName);
	    	    
		    	Intent intent = new Intent();
		    	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	    intent.setAction("android.intent.action.VIEW");
	    	    intent.setDataAndType(Uri.fromFile(file),
	                "application/vnd.android.package-archive");
	    	   
	    	    startActivity(intent);
	    	    
	    	    // Closes this screen right after handing the APK to the installer.
	    	    finish();
		    	
	            }
		    	
		     break;
		    case DownloadManager.STATUS_FAILED:  
		    	
		    	// Only a failed config download is reported, as message 2; other failures send
		    	// nothing.
		    	if(fileName != null && "expand_default_workspace.xml".equals(fileName)){
		    		
		    		 msg.what = 2;// 出错
		    		 mUIConfigHandler.sendMessage(msg);
		    	}
		    	
		    	break;
		}	

		} 
	////////////////////////////////////////////////

}
