/*
 * Runnable that, when run, resets the result view of the activity held by the given presenter.
 */
package app.camera.ocr;

public final class OcrRefreshTask implements Runnable {
    public final OcrPresenter presenter;

    public OcrRefreshTask(OcrPresenter ocrPresenter) {
        this.presenter = ocrPresenter;
    }

    @Override
    public final void run() {
        this.presenter.activity.resetResultView();
    }
}
