/*
 * Gives typed access to the "CubeLive" preference file. Each reader method wraps one key together
 * with its default, and edit() returns an editor whose methods chain writes to the same keys.
 * Reads fall back to the literal defaults written here, which repeat those in PrefMgr, so the two
 * must be kept equal for the declared and read defaults to agree. BGAct writes mBoxChange and
 * mBgPath together through the editor.
 */
package com.cysator.photoframelivewallpaper.Mgr;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class PrefMgr_ extends SharedPreferencesHelper {
  
  public PrefMgr_(Context context_) {
    // MODE_PRIVATE keeps the file to this app. The name must equal the one in PrefMgr so readers
    // and writers share one file.
    super(context_.getSharedPreferences("CubeLive", Context.MODE_PRIVATE));
  }
  
  public PrefMgrEditor_ edit() {
    // Each call makes a new editor on the same SharedPreferences. Nothing is written until the
    // chain ends with apply(), as BGAct does.
    return new PrefMgrEditor_(getSharedPreferences());
  }
  
  public StringPrefField mBgPath() {
    // The key string is the method name, so changing it would stop reading any value already saved
    // under the old key.
    return stringField("mBgPath", "file:///android_asset/imgs/back/Default_bg_1.png");
  }
  
  public StringPrefField mImg1() {
    return stringField("mImg1", "file:///android_asset/imgs/face/Default_pic1.png");
  }
  
  public StringPrefField mImg2() {
    return stringField("mImg2", "file:///android_asset/imgs/face/Default_pic2.png");
  }
  
  public StringPrefField mImg3() {
    return stringField("mImg3", "file:///android_asset/imgs/face/Default_pic3.png");
  }
  
  public StringPrefField mImg4() {
    return stringField("mImg4", "file:///android_asset/imgs/face/Default_pic4.png");
  }
  
  public StringPrefField mImg5() {
    return stringField("mImg5", "file:///android_asset/imgs/face/Default_pic5.png");
  }
  
  public StringPrefField mImg6() {
    return stringField("mImg6", "file:///android_asset/imgs/face/Default_pic6.png");
  }
  
  public BooleanPrefField mBoxChange() {
    // Returns false until something stores a value under this key.
    return booleanField("mBoxChange", false);
  }
  
  /**
   * Editor keys must match the reader keys above exactly. Each put returns this editor, which
   * allows chains like mBoxChange().put(true).mBgPath().put(path).apply().
   */
  public static final class PrefMgrEditor_ extends EditorHelper<PrefMgrEditor_> {
    
    PrefMgrEditor_(SharedPreferences sharedPreferences_) {
      super(sharedPreferences_);
    }
    
    public StringPrefEditorField<PrefMgrEditor_> mBgPath() {
      return stringField("mBgPath");
    }
    
    public StringPrefEditorField<PrefMgrEditor_> mImg1() {
      return stringField("mImg1");
    }
    
    public StringPrefEditorField<PrefMgrEditor_> mImg2() {
      return stringField("mImg2");
    }
    
    public StringPrefEditorField<PrefMgrEditor_> mImg3() {
      return stringField("mImg3");
    }
    
    public StringPrefEditorField<PrefMgrEditor_> mImg4() {
      return stringField("mImg4");
    }
    
    public StringPrefEditorField<PrefMgrEditor_> mImg5() {
      return stringField("mImg5");
    }
    
    public StringPrefEditorField<PrefMgrEditor_> mImg6() {
      return stringField("mImg6");
    }
    
    public BooleanPrefEditorField<PrefMgrEditor_> mBoxChange() {
      return booleanField("mBoxChange");
    }
    
  }
}
