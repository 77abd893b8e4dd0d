// Stand-in for the support library's dialog fragment, which the code names by its shrunk name
// and no served package holds; it hands on to the Android framework's DialogFragment. Each
// life-cycle call of the framework goes to the shrunk member that the dialogs override.
package android.support.v4.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class l extends DialogFragment {

    /** Creates the dialog's view. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Attached to its activity. */
    public void a(Activity activity) {
    }

    /** Created. */
    public void a(Bundle savedInstanceState) {
    }

    /** Detached from its activity. */
    public void d() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        a(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        d();
    }

    /** Dismisses the dialog. */
    public void a() {
        dismiss();
    }

    public Dialog b() {
        return getDialog();
    }

    public void b(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void a(int style, int theme) {
        setStyle(style, theme);
    }

    public void g(Bundle args) {
        setArguments(args);
    }

    public Bundle i() {
        return getArguments();
    }

    public Resources k() {
        return getResources();
    }

    /** Shows the dialog through the given fragment manager. */
    public void a(FragmentManager manager, String tag) {
        show(manager, tag);
    }
}
