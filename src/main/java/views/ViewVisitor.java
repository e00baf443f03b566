package views;

import android.view.View;

/** Tests a view while a view tree is walked. */
public interface ViewVisitor {
    boolean visit(View view);
}
