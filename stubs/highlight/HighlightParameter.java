// Stands in for the highlight library's parameter (not served): the highlighted view, the tips
// view (or its layout), where the tips sit and by how much they are moved.
package highlight;

import android.view.View;
import com.google.android.gms.ads.internal.overlay.g;
import java.util.ArrayList;
import java.util.List;

public class HighlightParameter {
    private View highLightView;
    private View tipsView;
    private int tipsLayoutId;
    private final List<Constraints> constraints = new ArrayList<>();
    private g marginOffset;

    public View getHighLightView() { return highLightView; }
    public void setHighLightView(View view) { highLightView = view; }
    public void setHighlightView(View view) { highLightView = view; }

    public View getTipsView() { return tipsView; }
    public void setTipsView(View view) { tipsView = view; }

    public int getTipsLayoutId() { return tipsLayoutId; }
    public void setTipsLayoutId(int id) { tipsLayoutId = id; }

    public List<Constraints> getConstraints() { return constraints; }
    public void setConstraints(List<Constraints> list) { constraints.clear(); constraints.addAll(list); }

    public g getMarginOffset() { return marginOffset; }
    public void setMarginOffset(g offset) { marginOffset = offset; }
}
