package com.peltebex.careoslauncher.contacts.util;

/**
 * Holds the callbacks for the actions available on a contact photo.
 */
public class PhotoActionPopup {
    public static final String TAG = "PhotoActionPopup";

    /**
     * Callbacks, one for each action offered on a contact photo.
     */
    public interface Listener {
    	public void onUseAsPrimaryChosen();
        public void onTakePhotoChosen();
        public void onPickFromGalleryChosen();
        public void onRemovePictureChosen();
    
    }
}
