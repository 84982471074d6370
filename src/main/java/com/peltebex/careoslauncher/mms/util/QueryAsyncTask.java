/*
 * Runs one recipient query per id off the main thread and turns the joined addresses into a list.
 * The lifecycle hooks only log, and only when DEBUG is set.
 */
package com.peltebex.careoslauncher.mms.util;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

/**
 * Resolves space-separated recipient ids to addresses in the background. doInBackground returns
 * the addresses, one per entry, so onPostExecute receives them.
 */
public class QueryAsyncTask extends AsyncTask<String,Integer,List<String>> {

	private static final String TAG = "QueryAsyncTask";
	private boolean DEBUG = true;
	private Context mContext;
	private CareNumbersAdapter mAdapter;

	public QueryAsyncTask(Context context,CareNumbersAdapter adapter){
		this.mContext = context;
		this.mAdapter = adapter;
	}
	
	@Override
	protected List<String> doInBackground(String... params) {
		if(DEBUG)Log.i(TAG," --- doInBackground is called ---");
		// Only the first parameter is read. Example: ids "12 15" that resolve to a and b build
		// "a;b;", which split turns into [a, b] because trailing empty strings are dropped. With
		// no matching rows, the result is a one-element list holding an empty string.
		return Arrays.asList(getCanonicalAddresses(params[0]).split(";"));
	}
	
	@Override  
    protected void onPostExecute(List<String> result) {  
        // 任务执行完成之后以及自己最对UI的一些控件进行操作  
        super.onPostExecute(result);  
        if(DEBUG)Log.i(TAG," --- onPostExecute is called ---");
    }  

	@Override  
    protected void onPreExecute() {  
        // 此方法再调用手 在doInBackground之前执行，可以进行UI控件的一些初始化的操作  
        super.onPreExecute();  
        if(DEBUG)Log.i(TAG," --- onPreExecute is called ---");
    }

	@Override  
    protected void onProgressUpdate(Integer... values) {  
        // 更新Task的状态，进度  由publishProgress（）方法的执行而被调用  
        super.onProgressUpdate(values);  
    }  

    /**
     * A single id gets no separator, so its address comes back bare. With several ids every
     * address, including the last, is followed by ";". Each cursor is closed before the next id is
     * queried.
     */
    private String getCanonicalAddresses(String recipient_ids){
        String[] ids = recipient_ids.split(" ");
        String addressResult = "";
        for(int i = 0;i<ids.length;i++){
            Cursor cur = mContext.getContentResolver().query(Util.SMS_RECIPIENT, Util.CONVERSATION_NUMBER, "_id=?", new String[] { ids[i] }, null);  
            if(cur.getCount()>0){
                while(cur.moveToNext()){
                    String address = cur.getString(cur.getColumnIndex("address"));
                    if(ids.length>1){
                    	addressResult = addressResult+address + ";";
                    }else{
                    	 addressResult = addressResult+address;
                    }
                }
            }
            cur.close();
        }
        return addressResult;
   }
}
