/*
 * Stand-in for the data-binding runtime (android.databinding.DataBindingUtil), which no registry
 * here serves. It finds a layout's binding class by the layout's name, as data binding names it
 * (layout/activity_main.xml -> <package>.databinding.ActivityMainBinding), and calls its bind(View).
 */
package android.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Binds only the content view's first child, unlike the data-binding runtime, which binds
        // the one child a layout adds or, when it adds several, all of them.
        return bind(content.getChildAt(0), layoutId);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root, layoutId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        StringBuilder name = new StringBuilder(root.getResources().getResourcePackageName(layoutId) + ".databinding.");
        for (String word : root.getResources().getResourceEntryName(layoutId).split("_")) {
            name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        try {
            return (T) Class.forName(name + "Binding").getMethod("bind", View.class).invoke(null, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No binding class " + name + "Binding", e);
        }
    }
}
