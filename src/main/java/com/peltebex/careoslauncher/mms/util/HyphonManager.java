/*
 * Formats phone numbers for display with libphonenumber, keeping the layout in which the number
 * was written; formatting is static and needs no instance.
 */
package com.peltebex.careoslauncher.mms.util;

import android.util.Log;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.HashMap;

public final class HyphonManager {
    private static final String TAG = "HyphonManager";
    private static final boolean DBG = true;    
    
    private HashMap<String, String> mHyphonMaps;
    
    private HyphonManager() {   
    	log(TAG + "()");   
		mHyphonMaps = new HashMap<String, String>();
    }

    private static HyphonManager sMe;

    /**
     * Created lazily on the first call and reused afterwards.
     */
    public static HyphonManager getInstance() {
        if (sMe == null) {
        	sMe = new HyphonManager();
        }
        return sMe;
    }
    
    public static String formatNumber(String number) {
    	// Uses "CN" as the region for numbers written without a country code.
    	return formatNumber(number, "CN");
    }
    
    public static String formatNumber(String phoneNumber, String defaultCountryIso) {
    	String formatedNumber = null;
    	// Numbers starting with # or * are returned unchanged without parsing. phoneNumber must
    	// not be null.
    	if(phoneNumber.startsWith("#") || phoneNumber.startsWith("*")) {
    		formatedNumber = phoneNumber;
    	} else {
	    	PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
	    	try {
				// Keeping the raw input lets formatInOriginalFormat follow the original layout.
				// Callers receive null when parsing fails.
				Phonenumber.PhoneNumber numberProto = phoneUtil.parseAndKeepRawInput(phoneNumber, defaultCountryIso);
				formatedNumber = phoneUtil.formatInOriginalFormat(numberProto, defaultCountryIso);
			} catch (NumberParseException e) {
				formatedNumber = null; // Use null if fail to format;
			}
    	}
    	
		return formatedNumber;
    }
    
    private static void log(String msg) {
        Log.d(TAG, msg);
    }
}
