/*
 * Job service whose work runs as a coroutine on the application's scope. The coroutine is given
 * the application, the job parameters and the service itself.
 */
package sh.hnet.gallery.widget;

import android.app.job.JobParameters;
import android.app.job.JobService;

import sh.hnet.gallery.GalleryApplication;

import unnamed.Async;
import unnamed.OverscrollBlock;

public final class WidgetJob extends JobService {
  @Override
  public final boolean onStartJob(final JobParameters params) {
    final GalleryApplication application = (GalleryApplication) getApplication();

    // The work continues in the launched coroutine.
    Async.launch(application.scope, null, new OverscrollBlock(application, params, this, (byte) 21), 3);

    // Returning true tells the system the job keeps running after this method returns. It stays
    // active until jobFinished is called for it.
    return true;
  }

  @Override
  public final boolean onStopJob(final JobParameters params) {
    // Returning false asks the system not to reschedule a job that was stopped early.
    return false;
  }
}
