package unnamed

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import java.time.LocalDate
import java.time.ZoneId
import sh.hnet.gallery.widget.WidgetJob

/**
 * Plans WidgetJob: job 1 (primary) steps the frame widgets to their next photo every
 * FRAME_PERIOD_MS; job 2 (secondary) redraws at the next local midnight, when the on-this-day
 * widget gets a new day. WidgetSystemReceiver cancels job 2 when the clock, zone or date moves, so
 * that the next refresh plans it again from the new time.
 */
object WidgetScheduler {
    const val PRIMARY_JOB_ID = 1
    const val SECONDARY_JOB_ID = 2
    const val FRAME_PERIOD_MS = 60L * 60L * 1000L

    /** Plans whichever of the two jobs is not pending. */
    fun ensureScheduled(context: Context) {
        val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        if (scheduler.getPendingJob(PRIMARY_JOB_ID) == null) reschedulePrimary(context)
        if (scheduler.getPendingJob(SECONDARY_JOB_ID) == null) rescheduleSecondary(context)
    }

    fun cancel(context: Context) {
        val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        scheduler.cancel(PRIMARY_JOB_ID)
        scheduler.cancel(SECONDARY_JOB_ID)
    }

    fun reschedulePrimary(context: Context) {
        schedule(context, PRIMARY_JOB_ID, FRAME_PERIOD_MS)
    }

    fun rescheduleSecondary(context: Context) {
        val zone = ZoneId.systemDefault()
        val midnight = LocalDate.now(zone).plusDays(1L).atStartOfDay(zone).toInstant().toEpochMilli()
        // A minute past midnight, so the day has surely turned when the job runs.
        schedule(context, SECONDARY_JOB_ID, midnight - System.currentTimeMillis() + 60_000L)
    }

    private fun schedule(context: Context, jobId: Int, delayMs: Long) {
        val job = JobInfo.Builder(jobId, ComponentName(context, WidgetJob::class.java))
            .setMinimumLatency(delayMs)
            .build()
        (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).schedule(job)
    }
}
