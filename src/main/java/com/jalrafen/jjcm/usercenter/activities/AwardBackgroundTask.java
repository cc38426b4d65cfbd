/*
 * Background executor task that runs superLoadCoupons on the held AwardActivity_, with the given
 * id and tag and zero delay.
 */
package com.jalrafen.jjcm.usercenter.activities;

final class AwardBackgroundTask
    extends org.androidannotations.api.BackgroundExecutor.Task
{
	AwardBackgroundTask(AwardActivity_ activity, String id, String tag)
	{
		super(id, 0L, tag);
		this.activity = activity;
	}

	   @Override
	   public final void execute()
	    {
	        try
	        {
	        	activity.superLoadCoupons();
	        }
	        catch(Throwable throwable)
	        {
	            // Any throwable goes to the default uncaught exception handler for the current
	            // thread.
	            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
	        }
	    }

	    final AwardActivity_ activity;
}
