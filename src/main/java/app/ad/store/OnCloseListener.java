package app.ad.store;

// What ModuleDispatcher tells the callbacks it holds.
public interface OnCloseListener {
    void onActivityResume();

    void onPause();

    void onStop();

    void onClose();
}
