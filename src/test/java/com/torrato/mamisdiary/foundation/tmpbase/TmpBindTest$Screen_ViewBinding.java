package com.torrato.mamisdiary.foundation.tmpbase;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.torrato.mamisdiary.R;
public class TmpBindTest$Screen_ViewBinding implements Unbinder {
  public TmpBindTest$Screen_ViewBinding(TmpBindTest.Screen target) { this(target, target.getWindow().getDecorView()); }
  public TmpBindTest$Screen_ViewBinding(TmpBindTest.Screen target, View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.base_webview, "field 'title'", TextView.class);
  }
  @Override public void unbind() {}
}
