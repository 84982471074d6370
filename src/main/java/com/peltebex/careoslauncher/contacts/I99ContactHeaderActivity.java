/*
 * Lets the user pick a contact picture and returns it to the caller in a RESULT_OK intent. A theme
 * picture is returned as its name under "headName", and a camera thumbnail as a Bitmap under
 * "headPhoto". A gallery image is scaled to 160 by 160 and returned as PNG bytes under "bitmap".
 * Theme pictures load once in onCreate into a grid whose item click finishes at once; the camera
 * and gallery buttons start other activities, and onActivityResult builds the reply.
 */
package com.peltebex.careoslauncher.contacts;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.peltebex.careoslauncher.basic.BasicActivity;
import com.peltebex.careoslauncher.basic.theme.ThemeRes;
import com.zallavo.downloadprovider.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择联系人头像: 主题里的头像(返回"headName"), 或拍照("headPhoto")、相册里的照片("bitmap")
 */
public class I99ContactHeaderActivity extends BasicActivity {
	/** 主题里头像的键前缀，启动器的联系人项也用它 */
	public static final String HEAD_PREFIX = "com.peltebex.careoslauncher/com.peltebex.careoslauncher.contacts.I99QuickContactActivity/";
	/**
	 * Request codes that onActivityResult uses to tell the camera reply from the gallery reply.
	 */
	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_GALLERY = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.i99_contact_header_activty);
		// 主题里的头像: head1, head2, ... 直到主题里没有下一个
		final List<String> names = new ArrayList<String>();
		final List<Bitmap> heads = new ArrayList<Bitmap>();
		// Stops at the first number the theme has no bitmap for: with head1 to head3 present and
		// head4 missing, three load, and a missing head2 hides every later one. All loaded bitmaps
		// stay in memory for the grid.
		for (Bitmap head; (head = ThemeRes.getInstance().getThemeResBitmap(HEAD_PREFIX + "head" + (names.size() + 1), null)) != null;) {
			names.add("head" + (names.size() + 1));
			heads.add(head);
		}
		GridView grid = (GridView) findViewById(R.id.grid);
		grid.setAdapter(new BaseAdapter() {
			public int getCount() {
				return names.size();
			}

			public Object getItem(int position) {
				return names.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// Recycled views can be cast back to ImageView because this adapter only ever
				// creates ImageViews.
				ImageView view = convertView == null ? new ImageView(I99ContactHeaderActivity.this) : (ImageView) convertView;
				view.setImageBitmap(heads.get(position));
				return view;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				// The returned item is the name string, such as "head2", not the bitmap; the
				// caller resolves it again with the same prefix.
				data.putExtra("headName", (String) parent.getItemAtPosition(position));
				setResult(RESULT_OK, data);
				finish();
			}
		});
		findViewById(R.id.i99_camera).setOnClickListener(this);
		findViewById(R.id.i99_gallery).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.i99_camera) {
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
		} else if (v.getId() == R.id.i99_gallery) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(intent, REQUEST_GALLERY);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or empty reply leaves this screen open so the user can pick again.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		Intent result = new Intent();
		if (requestCode == REQUEST_CAMERA) {
			// 相机返回的缩略图
			result.putExtra("headPhoto", (Bitmap) data.getParcelableExtra("data"));
		} else if (requestCode == REQUEST_GALLERY) {
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				// Scaled to a fixed 160 by 160 whatever the aspect ratio, which keeps the bytes
				// put in the intent small. Any failure to open or decode, including a null decode,
				// is caught and this screen stays open.
				Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in), 160, 160, true);
				in.close();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				result.putExtra("bitmap", out.toByteArray());
			} catch (Exception e) {
				return;
			}
		}
		setResult(RESULT_OK, result);
		finish();
	}
}
