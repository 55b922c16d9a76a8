/*
 * Saves bitmaps and text into fixed folders and registers gallery images with the media store.
 * saveBitmap writes either to external DCIM/sanddraw (gallery images) or to a cache folder for
 * partial previews. For gallery images, Android 10 and later also get a second copy inserted
 * through MediaStore under DCIM/Camera, while older versions have the media scanner index the
 * written file. The three folder getters share one shape: "" when external storage isn't mounted
 * or the folder can't be made, otherwise a path ending in a slash. findImageUri maps a file path
 * to a media-store URI, and captureView renders a view into a new bitmap.
 */
package app.util2;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.jaltevo.fendano.TuyaApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;

public class ImageStorage {

	/**
	 * 保存到 sdcard/DCIM/sanddraw/
	 *
	 * 以及 通知相册更新
	 */
	public static String saveBitmap(Bitmap b, Activity activity,String filename,boolean isSaveImage,boolean isPng) {
		// A null bitmap returns null without touching storage.
		if (b == null) {
			return null;
		}
		String dirPath = getDcimDir(true);
		if(!isSaveImage){ //不是保存图片 存这里
			dirPath = getPartCacheDir(true);
		}

		File file = new File(dirPath);
		if (!file.exists()) {
			file.mkdirs();
		}
		File saveFile = new File(dirPath, filename);
		try {
			FileOutputStream fos = new FileOutputStream(saveFile);
			// Quality 100 is top JPEG quality; PNG ignores it.
			b.compress(isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		// Only gallery saves are made visible to the media store; preview files stay private.
		if(isSaveImage){ //保存图片才显示到相册里面
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				//适配Android 10: the provider names the file itself and refuses a _data value
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DISPLAY_NAME, saveFile.getName());
				String fileName = saveFile.getName();
				// "Draw.PNG" gives "png" and so "image/png"; a name without a dot uses the whole
				// name, for which no MIME type is found.
				String extension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
				String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
				values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
				// This is DCIM/Camera, not the DCIM/sanddraw folder written above, so on Android
				// 10 and later the image exists in two places.
				String relativePath = Environment.DIRECTORY_DCIM + File.separator + "Camera";
				values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath);
				// If insert returns null, no media-store copy is written, but the method still
				// returns the path saved above.
				Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				if (uri != null) {
					try (OutputStream os = activity.getContentResolver().openOutputStream(uri)) {
						if (os != null) {
							b.compress(isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, os);
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} else {
				// Before Android 10 the scanner indexes the file already written; the result is
				// ignored.
				MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{saveFile.getAbsolutePath()}, new String[]{isPng ? "image/png" : "image/jpeg"}, EmptyScanListener.INSTANCE);
			}
		}
		// Callers get the path of the first file written in every branch, never the media-store
		// URI.
		return saveFile.getPath();
	}

	public static String getDcimDir(boolean exists) {
		String state = Environment.getExternalStorageState();
		if (!Environment.MEDIA_MOUNTED.equals(state)) {
			return "";
		}
		String bookdir = Environment.getExternalStorageDirectory().getPath() + "/DCIM/sanddraw/";
		File dir = new File(bookdir);
		if (dir.exists()) {
			return bookdir;
		}

		// With exists false, a missing folder is not created, yet its path is still returned.
		if (exists) {
			boolean flag = dir.mkdirs();
			if (!flag) {
				return "";
			}
		}
		return bookdir;
	}

	//局部预览图片
	public static String getPartCacheDir(boolean exists) {
		String state = android.os.Environment.getExternalStorageState();
		if (!android.os.Environment.MEDIA_MOUNTED.equals(state)) {
			return "";
		}
		// This folder sits in the internal cache, yet the mount check above still returns ""
		// whenever external storage is unmounted.
		String bookdir = TuyaApplication.getContext().getCacheDir()+"/DCIM/sanddraw_part/";
		File dir = new File(bookdir);
		if (dir.exists()) {
			return bookdir;
		}

		if (exists) {
			boolean flag = dir.mkdirs();
			if (!flag) {
				return "";
			}
		}
		return bookdir;
	}

	public static String getStickerCacheDir(boolean exists) {
		String state = android.os.Environment.getExternalStorageState();
		if (!android.os.Environment.MEDIA_MOUNTED.equals(state)) {
			return "";
		}
		// Same rules as getPartCacheDir, in a separate sticker folder.
		String bookdir = TuyaApplication.getContext().getCacheDir()+"/DCIM/sanddraw_sticker/";
		File dir = new File(bookdir);
		if (dir.exists()) {
			return bookdir;
		}

		if (exists) {
			boolean flag = dir.mkdirs();
			if (!flag) {
				return "";
			}
		}
		return bookdir;
	}

	public static Uri findImageUri(Context context, String filePath) {
		Uri uri = null;
		File file = new File(filePath);
		ContentResolver resolver = context.getContentResolver();
		// Matches the DATA column exactly, so the path must be the absolute path the media store
		// holds.
		Cursor cursor = MediaStore.Images.Media.query(
				resolver,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Media._ID},
				MediaStore.Images.Media.DATA + "=?",
				new String[]{filePath},
				null
		);
		// Takes the first matching row; no match or a null cursor gives null.
		if (cursor != null && cursor.moveToFirst()) {
			long id = cursor.getLong(0);
			uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
		}
		if (cursor != null) {
			cursor.close();
		}
		return uri;
	}

	public static Bitmap captureView(View view) {
		// createBitmap throws for a zero width or height, so the view must already be laid out.
		Bitmap bitmap = Bitmap.createBitmap(
				view.getWidth(),
				view.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		return bitmap;
	}

	public static String saveStickerPng(Bitmap b, String filename) {
		if (b == null) {
			return null;
		}
		String dirPath = getStickerCacheDir(true);
		File file = new File(dirPath);
		if (!file.exists()) {
			file.mkdirs();
		}
		File saveFile = new File(dirPath, filename);
		try {
			FileOutputStream fos = new FileOutputStream(saveFile);
			// PNG keeps the transparency stickers need.
			b.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return saveFile.getPath();
	}

	public static  String writeTextFile(String filename, String text){
		String dirPath = getPartCacheDir(true);
		File file = new File(dirPath);
		if (!file.exists()) {
			file.mkdirs();
		}
		// Concatenation relies on the folder path ending with "/", as getPartCacheDir's paths do.
		try(FileWriter fw = new FileWriter(dirPath+filename)) {
			fw.write(text);
			fw.flush();
			return dirPath+filename;
		} catch (IOException e) {
			e.printStackTrace();
		}
		// "" rather than null marks a failed write.
		return "";
	}

}
