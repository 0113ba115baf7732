/*
 * Bridges a native game running in the Marmalade loader activity to the bfg SDK, Amazon in-app
 * purchasing and a few Android services. The activity stores itself in a static field. Native code
 * reaches it through public wrappers that call the SDK only when isBFGRelease returns true, which
 * as written it does not, so they return empty, false or zero results. Lifecycle handling is
 * layered: onStart and onStop call onResume and onPause themselves, focus changes and onReceive
 * call them again, and static flags decide which of those calls do real work. SDK notifications
 * carry purchase and restore outcomes back to native code, while two AsyncTasks drive a loading
 * dialog and a 300 ms delayed resume after unlock.
 */
package com.welrano;

import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;

import com.amazon.inapp.MyObserver;
import com.amazon.inapp.purchasing.Offset;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.bigfishgames.bfglib.NSNotification;
import com.bigfishgames.bfglib.NSNotificationCenter;
import com.bigfishgames.bfglib.bfgGameReporting;
import com.bigfishgames.bfglib.bfgManager;
import com.bigfishgames.bfglib.bfgPurchase;
import com.bigfishgames.bfglib.bfgRating;
import com.bigfishgames.bfglib.bfgReporting;
import com.bigfishgames.bfglib.bfgSettings;
import com.bigfishgames.bfglib.bfgSplash;
import com.bigfishgames.bfglib.bfgUtils;
import com.ideaworks3d.marmalade.LoaderActivity;
import com.mobileapptracker.MobileAppTracker;

import java.util.Hashtable;

/**
 * onCreate stores each new instance in m_activity and onDestroy ends the whole process, so the
 * static fields below behave as state for a single launch.
 */
public class mybfglib extends LoaderActivity
{
    public static final String TAG = "myBfgLib";
    /**
     * Last instance passed through onCreate, null before that; SetIgnorePauseRequest,
     * LoadViewTask's dialog and immediateTrigger use it instead of this.
     */
    private static mybfglib m_activity = null;
    /**
     * Set by beginPurchase and cleared by the purchase success or failure handler; while false
     * those handlers ignore their notifications, so only a purchase begun through this class
     * reaches native code.
     */
    private static boolean m_PurchaseInProgress = false;
    /**
     * Same role for restorePurchase and the two restore handlers.
     */
    private static boolean m_RestoreInProgress = false;
    /**
     * While true, onPause turns straight back into onResume and a focus loss does not pause; the
     * next onWindowFocusChanged or stopLoadDialog clears it.
     */
    private static boolean m_isIgnoringPauseRequest = false;
    /**
     * Stays false until the branding-completed notification; until then focus changes never call
     * onResume or onPause.
     */
    private static boolean m_isBrandingCompleted = false;
    /**
     * True from onCreate until stopLoadDialog; while true every onResume restarts the loading
     * dialog.
     */
    private static boolean m_isNeedShowLoadingDialog = false;
    /**
     * Marks the onResume call that onStart makes itself, so that call skips the SDK resume;
     * onResume clears it.
     */
    private static boolean m_OnResumeFromOnStart = false;
    /**
     * Tracks whether m_receiver is registered so UnregisterReceiver never unregisters twice, which
     * Android rejects with IllegalArgumentException.
     */
    private static boolean m_isReceiverRegistered = false;
    /**
     * The running loading-dialog task, replaced by startLoadDialog and nulled by stopLoadDialog.
     */
    private static LoadViewTask m_loaderViewTask = null;
    /**
     * Non-null only while a delayed resume is pending or running.
     */
    private static DelayedResumeTask m_delayedResumeTask = null;
    /**
     * Created and started in onCreate; loadTexture hands texture names to it, so loadTexture must
     * not run before the first onCreate.
     */
    private static MyTextureUploader m_textureUploader;

    /**
     * Keeps the base class's focus-loss flag and the local flag equal; both are switched through
     * the static m_activity, not this.
     */
    private void SetIgnorePauseRequest(boolean ignore)
    {
        if (ignore)
        {
            m_activity.setIgnoreFocusLoss(true);
            m_isIgnoringPauseRequest = true;
        }
        else
        {
            m_activity.setIgnoreFocusLoss(false);
            m_isIgnoringPauseRequest = false;
        }
    }
	
    /**
     * Public so it can be set from outside; the purchase and restore handlers call the tracker
     * only when it is non-null.
     */
    public MobileAppTracker m_mobileAppTracker = null;
    
    /**
     * Returns the most recent activity from onCreate, or null before onCreate has run; static so
     * the delayed-resume task and other code without a reference can reach it.
     */
    static public mybfglib GetSharedInstance()
    {
    	return m_activity;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	// Stored before super.onCreate so anything the base class triggers during its own setup
    	// can already find the instance through GetSharedInstance.
    	m_activity = this;
        super.onCreate(savedInstanceState);
        
        // Requests sensor landscape before any view is created.
        fixWindowOrientation();
        
        // Initialises the manager first, then reports the activity, sets up the purchase service
        // and registers the notification observers; all of it is skipped while isBFGRelease
        // returns false.
        if (isBFGRelease(false))
        {
            bfgManager.sharedInstance().initializeWithActivity(this, savedInstanceState);
        
            bfgManager.sharedInstance().activityCreated(this);
            bfgPurchase.sharedInstance().setupService(this);
            setupNotificationObservers();
        }

        // Kept in a public static field so other code can reach the GL view without the activity.
        m_glSurfaceView = new MyGLSurfaceView(this);

        // A fresh uploader replaces any earlier one on each onCreate and is started at once,
        // before loadTexture can queue names into it.
        m_textureUploader = new MyTextureUploader();
		m_textureUploader.execute();

        // A new license check starts on every create; no result is handled here.
        new MyLicenseChecker().doCheck();

        // Arms the loading dialog, which the first onResume then opens.
        m_isNeedShowLoadingDialog = true;
    }

    public static MyGLSurfaceView m_glSurfaceView = null;
    
    /**
     * Empty until AmazonInitiatePurchaseUpdatesRequest stores a name; read back through
     * GetUnlockName.
     */
    private static String m_unlockName = "";

    /**
     * One receiver object shared by all instances; RegisterReceiver and UnregisterReceiver
     * register and remove this same object.
     */
    private static BroadcastReceiver m_receiver  = new MyAlarmReceiver(); 
    /**
     * Built without a looper argument, so it uses the looper of the thread that initialises the
     * class; registerReceiver delivers broadcasts through it.
     */
    private static Handler m_handler = new Handler();
    
    private static int m_deviceRotation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    
    /**
     * Not an Activity override; when called it maps screen-off to onPause and user-present, the
     * keyguard being dismissed, to onResume. getAction() must be non-null, since equals is called
     * on it.
     */
    public void onReceive(Context context, Intent intent)
    {
    	if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF))
    	{
    		onPause();
    	}
    	else if(intent.getAction().equals(Intent.ACTION_USER_PRESENT))
    	{
    		Log.v(TAG, "In Method: ACTION_USER_PRESENT");
            onResume();
    	}
    }
    
    @Override
    protected void onRestart()
    {
        super.onRestart();
    }
    
    @Override
    protected void onStart()
    {
        super.onStart();
        
        if (isBFGRelease(false))
        {
        	// finish here also ends the process, because finish calls onDestroy, which calls
        	// System.exit.
        	if (bfgManager.isInitialized() == false)
            {
            	finish();
            	return;
            }
            else if (bfgManager.isInitialized())
            {
                bfgPurchase.sharedInstance().startUsingService();
            }
            else 
            {
            	Log.d(TAG, "Error: bfgPurchase not initialized!");
            }
        }
        else
        { 
        	//Amazon
        	PurchasingManager.registerObserver(new MyObserver());
        }
        
        // Trace of one start in a release build: this flag makes the next onResume skip the SDK
        // resume and clear the flag; the onResume the system makes after onStart then sees false
        // and calls resume and resumeUsingService, so they run once per start.
        m_OnResumeFromOnStart = true;
        onResume();
    }
    
    @Override
    public void onStop()
    {
    	// Repeats the pause work on stop; Android has already called onPause by now, and the
    	// registered flag stops the receiver from being unregistered a second time.
    	onPause();
    	super.onStop();
    }
    
    /**
     * True while the window lacks focus; onResume reads it to set m_isWeCanResumeAMusic.
     */
    private static boolean m_isWindowFocusChangeFalse = false;
    /**
     * Result of the last onResume: true only if the window had focus at that moment.
     */
    private static boolean m_isWeCanResumeAMusic = false;
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
    	super.onWindowFocusChanged(hasFocus);    	
		if (hasFocus)
		{
			m_isWindowFocusChangeFalse = false;
			
			// Gaining focus resumes only once branding has completed.
			if (m_isBrandingCompleted)
			{
				onResume();
			}
		}
		else 
		{
			m_isWindowFocusChangeFalse = true;
			
			// Losing focus pauses only after branding and only when no pause is being ignored, so
			// a loading dialog or the more-games screen taking focus leaves the game running.
			if (m_isIgnoringPauseRequest == false && m_isBrandingCompleted)
            {
                onPause();
            }
    	}

		// An ignore request covers one focus change: whichever change arrives first clears it,
		// after the checks above have already used it.
		if (m_isIgnoringPauseRequest)
        {
			SetIgnorePauseRequest(false);           
        }
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        
        if (isBFGRelease(false))
        {
            if (bfgManager.isInitialized() == false)
            {
                finish();
                return;
            }
            else if (m_OnResumeFromOnStart == false && m_isIgnoringPauseRequest == false)
            {
            	bfgManager.sharedInstance().resume(this.getClass());
                bfgPurchase.sharedInstance().resumeUsingService();
            }
            else
            {
            	m_OnResumeFromOnStart = false;
            	
            }
        }
        else
        { 
        	//Amazon: request the user id
        	PurchasingManager.initiateGetUserIdRequest();
        	
        	m_OnResumeFromOnStart = false;
        }
        
        // Screen on but keyguard still up: check again in 300 ms and resume then if unlocked;
        // startDelayedResume does nothing while one is already pending.
        if (isScreenLock() && isScreenOn())
        {
        	startDelayedResume();
        }
        
		// Example: a resume arriving while a dialog holds focus finds the flag true and stores
		// false for the music check.
		if (m_isWindowFocusChangeFalse)
		{
			m_isWeCanResumeAMusic = false;
		}
		else
		{
			m_isWeCanResumeAMusic = true;
		}
		
		// Reopens the dialog on every resume until stopLoadDialog clears the flag; startLoadDialog
		// also sets the ignore flag.
		if (m_isNeedShowLoadingDialog)
		{
			startLoadDialog();
		}
        
		// Registered on each resume; onPause and onDestroy unregister it.
		RegisterReceiver();
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        
        // An ignored pause is undone at once: all of onResume's work runs again, including
        // reopening the loading dialog while it is still needed.
        if (m_isIgnoringPauseRequest)
        {
            //resume right away
            onResume();
        }
        else
        {
            // The SDK is paused and the purchase service stopped only for a pause that is not
            // ignored.
            if (isBFGRelease(false))
            {
                bfgManager.sharedInstance().pause(this.getClass());
                bfgPurchase.sharedInstance().stopUsingService();
            }
            
			UnregisterReceiver();
        }
    }
    
    @Override
    protected void onDestroy()
    {
    	// UI tasks are stopped first, then the receiver, then the SDK services and observers, all
    	// before the process exits.
    	stopLoadDialog();
        stopDelayedResume();
        
		UnregisterReceiver();
        if (isBFGRelease(false))
        {
            bfgPurchase.sharedInstance().cleanupService();
            Log.d(TAG, "Do Cleanupservice");
            bfgManager.sharedInstance().destroy();
            Log.d(TAG, "Do sharedInstance destroy");
            //remove observers
            NSNotificationCenter notificationCenter = NSNotificationCenter.defaultCenter();
            if (notificationCenter != null)
            {
                // Removes this activity from the notifications registered in
                // setupNotificationObservers.
                notificationCenter.removeObserver(this);
            }
            Log.d(TAG, "observers removed");
        }
        
        // Ends the process, so every static field above starts fresh on the next launch instead of
        // carrying over.
        System.exit(0);
        super.onDestroy();
        Log.d(TAG, "after super.onDestroy()");
    }
    
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }
    
    @Override
    public void finish()
    {
        // Every finish, including those in onStart and onResume, runs onDestroy directly after
        // this and so ends the process through System.exit.
        super.finish();
        onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    private void setupNotificationObservers()
    {
        // The second argument of each addObserver call names the public handler below that
        // receives the notification, so renaming a handler needs the matching string changed.
        if (isBFGRelease(true))
        {
            //handle interstitial ending
            NSNotificationCenter.defaultCenter().addObserver(this, "notification_to_mainmenu_tapped", "BFGPROMODASHBOARD_NOTIFICATION_MAINMENU", null);
            //handle branding state
            NSNotificationCenter.defaultCenter().addObserver(this,  "notification_branding_completed", "BFGBRANDING_NOTIFICATION_COMPLETED", null);
            //handle purchase
            NSNotificationCenter.defaultCenter().addObserver(this, "notification_productinformation", "NOTIFICATION_PURCHASE_PRODUCTINFORMATION", null);
            NSNotificationCenter.defaultCenter().addObserver(this, "notification_askuser", "NOTIFICATION_PURCHASE_ASKUSER", null);
            NSNotificationCenter.defaultCenter().addObserver(this, "notification_purchase_succeeded", "NOTIFICATION_PURCHASE_SUCCEEDED", null);
            NSNotificationCenter.defaultCenter().addObserver(this, "notification_purchase_failed", "NOTIFICATION_PURCHASE_FAILED", null);
            NSNotificationCenter.defaultCenter().addObserver(this, "notification_restore_succeeded", "NOTIFICATION_RESTORE_SUCCEEDED", null);
            NSNotificationCenter.defaultCenter().addObserver(this, "notification_restore_failed", "NOTIFICATION_RESTORE_FAILED", null);
            //handle bfgSettings change
            NSNotificationCenter.defaultCenter().addObserver(this, "notification_bfgsetting_changed", "NOTIFICATION_BFGSETTING_CHANGED", null);
        }
    }
    
    private String getProductID()
    {
        // Reads the product id from bfg settings, falling back to the app identifier plus
        // ".seunlock"; outside a release build the id is empty.
        if (isBFGRelease(true))
        {
            return bfgSettings.getString("iap_default_product_id", bfgUtils.getAppIdentifier() + "." + "seunlock");
        }
        else
        {
            return "";
        }
    }
    
    //promodashboard notification callback - change scenes to main menu
    public void notification_to_mainmenu_tapped(NSNotification notification)
    {
        // Tells native code to switch to the main menu, then reports the interstitial's activity
        // as finished by hand.
        if (isBFGRelease(true))
        {
            SetNeedGoToMainMenu();
            
            //manually call activityFinished for the interstitial
            bfgManager.sharedInstance().activityFinished(this.getClass());
        }
    }

    //bfgbranding notification callback - branding complete
    public void notification_branding_completed(NSNotification notification)
    {
        if (isBFGRelease(true))
        {
            // The local flag turns on focus-driven pause and resume; the native call passes the
            // same news to the game.
            m_isBrandingCompleted = true;
            SetBrandingCompleted();
        }
    }
    
    public void notification_productinformation(NSNotification notification)
    {
        if (isBFGRelease(true))
        {
            // Both values are cast to String, so another stored type for price or description
            // would throw ClassCastException.
            Hashtable<String, Object> productInformation = bfgPurchase.sharedInstance().productInformation(getProductID());
            String price = (String)productInformation.get("price");
            String description = (String)productInformation.get("description");
        }
    }
    
    public void notification_askuser(NSNotification notification)
    {
    }

    /**
     * Acts only while beginPurchase has marked a purchase in progress, so a duplicate or
     * unrequested success notification changes nothing.
     */
    public void notification_purchase_succeeded(NSNotification notification)
    {
    	if (isBFGRelease(true))
    	{
	        if (m_PurchaseInProgress)
	        {
	            // The same purchase state goes to native code, the state setter and the tracker.
	            SetPurchaseState(PURCHASE_SUCCEEDED);
	            // Cleared here so a second notification for the same purchase is ignored.
	            m_PurchaseInProgress = false;
	            
	            native_onPurchaseStatusChange(PURCHASE_SUCCEEDED);
                
                if (m_mobileAppTracker != null)
                {
                    // The state code 2 goes in as the second argument, with a fixed 0.99 USD
                    // amount whatever the product's listed price.
                    m_mobileAppTracker.trackPurchase("in-app purchase", PURCHASE_SUCCEEDED, 0.99, "USD");
                }
	        }
    	}
    }
    
    /**
     * Mirror of the success handler with PURCHASE_FAILED, code 1; ignored unless a purchase is in
     * progress.
     */
    public void notification_purchase_failed(NSNotification notification)
    {
    	if (isBFGRelease(true))
    	{
	        if (m_PurchaseInProgress)
	        {
	            SetPurchaseState(PURCHASE_FAILED);
	            m_PurchaseInProgress = false;
	            
	            native_onPurchaseStatusChange(PURCHASE_FAILED);
                
                if (m_mobileAppTracker != null)
                {
                    m_mobileAppTracker.trackPurchase("in-app purchase", PURCHASE_FAILED, 0.99, "USD");
                }
	        }
    	}
    }

    /**
     * Acts only after restorePurchase set the restore flag; here the flag is cleared before the
     * state is sent, the reverse of the purchase handlers.
     */
    public void notification_restore_succeeded(NSNotification notification)
    {
    	if (isBFGRelease(true))
    	{
	        if (m_RestoreInProgress)
	        {
	            m_RestoreInProgress = false;
	            
	            SetPurchaseState(PURCHASE_RESTORE_SUCCEEDED);
	            
	            native_onPurchaseStatusChange(PURCHASE_RESTORE_SUCCEEDED);
                
                if (m_mobileAppTracker != null)
                {
                    // Reports restore code 4 through the same purchase-tracking call and fixed
                    // amount.
                    m_mobileAppTracker.trackPurchase("in-app purchase", PURCHASE_RESTORE_SUCCEEDED, 0.99, "USD");
                }
	        }
    	}
    }
    
    /**
     * Failed restore: code 3 goes to native code and the tracker; ignored unless a restore is in
     * progress.
     */
    public void notification_restore_failed(NSNotification notification)
    {
    	if (isBFGRelease(true))
    	{
	        if (m_RestoreInProgress)
	        {
	            m_RestoreInProgress = false;
	            
	            SetPurchaseState(PURCHASE_RESTORE_FAILED);
	            
	            native_onPurchaseStatusChange(PURCHASE_RESTORE_FAILED);
                
                if (m_mobileAppTracker != null)
                {
                    m_mobileAppTracker.trackPurchase("in-app purchase", PURCHASE_RESTORE_FAILED, 0.99, "USD");
                }
	        }
    	}
    }
    
    public void notification_bfgsetting_changed(NSNotification notification)
    {
    }

    /**
     * Returns null outside a release build, so callers must check before use.
     */
    public bfgManager getBFGManager()
    {
        if (isBFGRelease(true))
        {
            return bfgManager.sharedInstance();
        }
        
        return null;
    }
    
    /**
     * Outside a release build this reports no connection and shows no alert, whatever showAlert
     * is.
     */
    public boolean checkForInternetConnection(boolean showAlert)
    {
        if (isBFGRelease(true))
        {
            return bfgManager.sharedInstance().checkForInternetConnection(showAlert);
        }
        
        return false;
    }
    
    /**
     * Playtime from the SDK, or 0 outside a release build.
     */
    public long currentPlaytime()
    {
        if (isBFGRelease(true))
        {
            return bfgManager.sharedInstance().currentPlaytime();
        }
        
        return 0;
    }
    
    public void hideAds()
    {
        if (isBFGRelease(true))
        {
            bfgManager.sharedInstance().hideAds();
        }
    }

    /**
     * All wrappers from here to stopBranding but showMoreGames do nothing outside a release build
     * and log an error instead of calling a manager that is null.
     */
    public void removeMoreGames()
    {
        if (isBFGRelease(true))
        {
            if (bfgManager.sharedInstance() != null)
            {
                bfgManager.sharedInstance().removeMoreGames();
            }
            else
            {
                Log.d(TAG, "Error: bfgManager not initialized");            
            }
        }
    }
    
    public void showAds()
    {
        if (isBFGRelease(true))
        {
            if (bfgManager.sharedInstance() != null)
            {
                bfgManager.sharedInstance().showAds();
            }
            else
            {
                Log.d(TAG, "Error: bfgManager not initialized");
            }
        }
    }
    
    public void showMoreGames()
    {
        if (isBFGRelease(true))
        {
            // Sets the ignore flag first so the focus loss and pause caused by the more-games
            // screen do not pause the game.
            SetIgnorePauseRequest(true);
            bfgManager.sharedInstance().showMoreGames();
        }
    }
    
    public void showPrivacy()
    {
        if (isBFGRelease(true))
        {
            if (bfgManager.sharedInstance() != null)
            {
                bfgManager.sharedInstance().showPrivacy();
            }
            else
            {
                Log.d(TAG, "Error: bfgManager not initialized");
            }
        }
    }

    public void showSupport()
    {
        if (isBFGRelease(true))
        {
            if (bfgManager.sharedInstance() != null)
            {
                bfgManager.sharedInstance().showSupport();
            }
            else
            {
                Log.d(TAG, "Error: bfgManager not initialized");
            }
        }
    }

    public void showTerms()
    {
        if (isBFGRelease(true))
        {
            if (bfgManager.sharedInstance() != null)
            {
                bfgManager.sharedInstance().showTerms();
            }
            else
            {
                Log.d(TAG, "Error: bfgManager not initialized");
            }
        }
    }
    
    public boolean startAds(int adType)
    {
        // False outside a release build or when the manager is null; otherwise the SDK's own
        // result for adType.
        boolean result = false;
        
        if (isBFGRelease(true))
        {
            if (bfgManager.sharedInstance() != null)
            {
                result = bfgManager.sharedInstance().startAds(adType);
            }
            else
            {
                Log.d(TAG, "Error: bfgManager not initialized");
            }
        }
        
        return result;
    }
    
    public boolean startBranding()
    {
        boolean result = false;
        
        if (isBFGRelease(true))
        {
            if (bfgManager.sharedInstance() != null)
            {
                // Completion arrives later through the branding-completed notification, which
                // turns on focus-driven pausing.
                result = bfgManager.sharedInstance().startBranding();
            }
            else
            {
                Log.d(TAG, "Error: bfgManager not initialized");
            }
        }
        
        return result;
    }
    
    public void stopAds()
    {
        if (isBFGRelease(true))
        {
            if (bfgManager.sharedInstance() != null)
            {
                bfgManager.sharedInstance().stopAds();
            }
            else
            {
                Log.d(TAG, "Error: bfgManager not initialized");
            }
        }
    }
    
    public void stopBranding()
    {
        if (isBFGRelease(true))
        {
            if (bfgManager.sharedInstance() != null)
            {
                bfgManager.sharedInstance().stopBranding();
            }
            else
            {
                Log.d(TAG, "Error: bfgManager not initialized");
            }
        }
    }
    
    /**
     * Each game-reporting wrapper from here to logGameCompleted does nothing outside a release
     * build and logs an error when the reporting instance is null.
     */
    public void logMainMenuShown()
    {
        if (isBFGRelease(true))
        {
            if (bfgGameReporting.sharedInstance() != null)
            {
                bfgGameReporting.sharedInstance().logMainMenuShown();
            }
            else
            {
                Log.d(TAG, "Error: bfgGameReporting not initialized");
            }
        }
    }

    public void logRateMainMenuCanceled()
    {
        if (isBFGRelease(true))
        {
            if (bfgGameReporting.sharedInstance() != null)
            {
                bfgGameReporting.sharedInstance().logRateMainMenuCanceled();
            }
            else
            {
                Log.d(TAG, "Error: bfgGameReporting not initialized");
            }
        }
    }

    public void logOptionsShown()
    {
        if (isBFGRelease(true))
        {
            if (bfgGameReporting.sharedInstance() != null)
            {
                bfgGameReporting.sharedInstance().logOptionsShown();
            }
            else
            {
                Log.d(TAG, "Error: bfgGameReporting not initialized");
            }
        }
    }
    
    public void logPurchaseSuccessful(String productID)
    {
        if (isBFGRelease(true))
        {
            if (bfgGameReporting.sharedInstance() != null)
            {
                // A null productID selects the SDK's no-argument overload;
                // acquireProductInformation, beginPurchase and isPurchased use the same null rule.
                if (null == productID)
                {
            	    bfgGameReporting.sharedInstance().logPurchaseSuccessful();
                }
                else
                {
            	    bfgGameReporting.sharedInstance().logPurchaseSuccessful(productID);
                }
            }
            else
            {
                Log.d(TAG, "Error: bfgGameReporting not initialized");
            }
        }
    }

    public void logPurchaseMainMenuShown()
    {
        if (isBFGRelease(true))
        {
            if (bfgGameReporting.sharedInstance() != null)
            {
        	    bfgGameReporting.sharedInstance().logPurchaseMainMenuShown();
            }
            else
            {
                Log.d(TAG, "Error: bfgGameReporting not initialized");
            }
        }
    }

    public void logPurchasePayWallShown(String placementID)
    {
        if (isBFGRelease(true))
        {
            if (bfgGameReporting.sharedInstance() != null)
            {
        	    bfgGameReporting.sharedInstance().logPurchasePayWallShown(placementID);
            }
            else
            {
                Log.d(TAG, "Error: bfgGameReporting not initialized");
            }
        }
    }
    
    public void logLevelStart(String levelID)
    {
        if (isBFGRelease(true))
        {
            if (bfgGameReporting.sharedInstance() != null)
            {
                bfgGameReporting.sharedInstance().logLevelStart(levelID);
            }
            else
            {
                Log.d(TAG, "Error: bfgGameReporting not initialized");
            }
        }
    }

    public void logLevelFinished(String levelID)
    {
        if (isBFGRelease(true))
        {
            if (bfgGameReporting.sharedInstance() != null)
            {
        	    bfgGameReporting.sharedInstance().logLevelFinished(levelID);
            }
            else
            {
                Log.d(TAG, "Error: bfgGameReporting not initialized");
            }
        }
    }
    
    public void logMiniGameStart(String miniGameID)
    {
        if (isBFGRelease(true))
        {
            if (bfgGameReporting.sharedInstance() != null)
            {
                bfgGameReporting.sharedInstance().logMiniGameStart(miniGameID);
            }
            else
            {
                Log.d(TAG, "Error: bfgGameReporting not initialized");
            }
        }
    }

    public void logMiniGameSkipped(String miniGameID)
    {
        if (isBFGRelease(true))
        {
            if (bfgGameReporting.sharedInstance() != null)
            {
        	    bfgGameReporting.sharedInstance().logMiniGameSkipped(miniGameID);
            }
            else
            {
                Log.d(TAG, "Error: bfgGameReporting not initialized");
            }
        }
    }

    public void logMiniGameFinished(String miniGameID)
    {
        if (isBFGRelease(true))
        {
            if (bfgGameReporting.sharedInstance() != null)
            {
    	        bfgGameReporting.sharedInstance().logMiniGameFinished(miniGameID);
            }
            else
            {
                Log.d(TAG, "Error: bfgGameReporting not initialized");
            }
        }
    }
    
    public void logAchievementEarned(String achievementID)
    {
        if (isBFGRelease(true))
        {
            if (bfgGameReporting.sharedInstance() != null)
            {
                bfgGameReporting.sharedInstance().logAchievementEarned(achievementID);
            }
            else
            {
                Log.d(TAG, "Error: bfgGameReporting not initialized");
            }
        }
    }

    public void logTellAFriendTapped()
    {
        if (isBFGRelease(true))
        {
            if (bfgGameReporting.sharedInstance() != null)
            {
        	    bfgGameReporting.sharedInstance().logTellAFriendTapped();
            }
            else
            {
                Log.d(TAG, "Error: bfgGameReporting not initialized");
            }
        }
    }
    
    public void logIAPButtonTapped(int buttonNumber)
    {
        if (isBFGRelease(true))
        {
            if (bfgGameReporting.sharedInstance() != null)
            {
                bfgGameReporting.sharedInstance().logIAPButtonTapped(buttonNumber);
            }
            else
            {
                Log.d(TAG, "Error: bfgGameReporting not initialized");
            }
        }
    }

    public void logGameCompleted()
    {
        if (isBFGRelease(true))
        {
            if (bfgGameReporting.sharedInstance() != null)
            {
        	    bfgGameReporting.sharedInstance().logGameCompleted();
            }
            else
            {
                Log.d(TAG, "Error: bfgGameReporting not initialized");
            }
        }
    }    
    
    public boolean acquireProductInformation(String productID)
    {
        // False outside a release build or when the purchase instance is null.
        boolean result = false;

        if (isBFGRelease(true))
        {
            if (bfgPurchase.sharedInstance() != null)
            {
                if (null == productID)
                {
                    result = bfgPurchase.sharedInstance().acquireProductInformation();
                }
                else
                {
                    result = bfgPurchase.sharedInstance().acquireProductInformation(productID);
                }
            }
            else
            {
                Log.d(TAG, "Error: bfgPurchase not initilized");
            }
        }
        
        return result;
    }
    
    public boolean beginPurchase(String productID)
    {
        boolean result = false;

        if (isBFGRelease(true))
        {
            if (bfgPurchase.sharedInstance() != null)
            {
                if (null == productID)
                {
                    result = bfgPurchase.sharedInstance().beginPurchase();
                }
                else
                {
                    result = bfgPurchase.sharedInstance().beginPurchase(productID);
                }
                // Set after the call whatever it returned, so only the success or failure handler
                // clears it.
                m_PurchaseInProgress = true;
            }
            else
            {
                Log.d(TAG, "Error: bfgPurchase not initilized");
            }
        }
        
        return result;
    }
    
    public void cleanupService()
    {
        if (isBFGRelease(true))
        {
            if (bfgPurchase.sharedInstance() != null)
            {
                bfgPurchase.sharedInstance().cleanupService();
            }
            else
            {
                Log.d(TAG, "Error: bfgPurchase not initilized");
            }
        }
    }
    
    public void completePurchase(String response)
    {
        if (isBFGRelease(true))
        {
            if (bfgPurchase.sharedInstance() != null)
            {
                // Passes the response string to the SDK unchanged.
                bfgPurchase.sharedInstance().completePurchase(response);
            }
            else
            {
                Log.d(TAG, "Error: bfgPurchase not initilized");
            }
        }
    }
    
    public boolean isPurchased(String productID)
    {
        // False both for "not purchased" and when the SDK cannot be asked, so callers cannot tell
        // the two apart.
        boolean result = false;
        
        if (isBFGRelease(true))
        {
            if (bfgPurchase.sharedInstance() != null)
            {
                if (null == productID)
                {
                    result = bfgPurchase.sharedInstance().isPurchased();
                }
                else
                {
                    result = bfgPurchase.sharedInstance().isPurchased(productID);
                }
            }
            else
            {
                Log.d(TAG, "Error: bfgPurchase not initilized");
            }
        }
        
        return result;
    }

    /**
     * Returns null outside a release build or when the purchase instance is null; the public
     * getters below turn that null into an empty string.
     */
    private Hashtable<String, Object> productInformation()
    {
        if (isBFGRelease(true))
        {
            if (bfgPurchase.sharedInstance() != null)
            {
                return bfgPurchase.sharedInstance().productInformation();
            }
            else
            {
                Log.d(TAG, "Error: bfgPurchase not initilized");            
            }
        }
        return null;
    }

    private Hashtable<String, Object> productInformation(String productID)
    {        
        if (isBFGRelease(true))
        {
            if (bfgPurchase.sharedInstance() != null)
            {
                return bfgPurchase.sharedInstance().productInformation(productID);
            }
            else
            {
                Log.d(TAG, "Error: bfgPurchase not initilized");            
            }
        }
        return null;
        
    }
    
    // Calls private productInformation(); as an additional method for code clarity
    public String GetProductInformationPrice(String productID)
    {
        // Example: outside a release build the result is ""; with a table lacking a "price" key
        // Hashtable.get returns null, so null is returned rather than "".
        String price = "";
        if (isBFGRelease(true))
        {
            Hashtable<String, Object> fetchedProducts;
            
            if (null == productID)
            {
                fetchedProducts = productInformation();
            }
            else
            {
                fetchedProducts = productInformation(productID);
            }

            if (null != fetchedProducts)
            {
            	price = (String)fetchedProducts.get("price");
            }
        }
        
    	return price;
    }
    
    // Calls private productInformation(); as an additional method for code clarity
    public String GetProductInformationTitle(String productID)
    {
        // Same lookup as the price getter, reading "title"; a table without that key gives null,
        // not "".
        String title = "";
        if (isBFGRelease(true))
        {
            Hashtable<String, Object> fetchedProducts;
            
            if (null == productID)
            {
                fetchedProducts = productInformation();
            }
            else
            {
                fetchedProducts = productInformation(productID);
            }

            if (null != fetchedProducts)
            {
            	title = (String)fetchedProducts.get("title");
            }
    	}
        
        return title;
    }
    
    // Calls private productInformation(); as an additional method for code clarity
    public String GetProductInformationDescription(String productID)
    {
        String description = "";
        if (isBFGRelease(true))
        {
            Hashtable<String, Object> fetchedProducts;
            
            if (null == productID)
            {
                fetchedProducts = productInformation();
            }
            else
            {
                fetchedProducts = productInformation(productID);
            }
            
            // Logs the whole table, or the text "null" when none was fetched, before reading
            // "description".
            Log.v(TAG,"pInfo: "+fetchedProducts);
            
            if (null != fetchedProducts)
            {
            	description = (String)fetchedProducts.get("description");
            }
        }
        
        return description;
    }
    
    // Calls private productInformation(); as an additional method for code clarity
    public String GetProductInformationSkProduct(String productID)
    {
        String skProduct = "";
        if (isBFGRelease(true))
        {
            Hashtable<String, Object> fetchedProducts;
            
            if (null == productID)
            {
                fetchedProducts = productInformation();
            }
            else
            {
                fetchedProducts = productInformation(productID);
            }

            if (null != fetchedProducts)
            {
            	// Reads the "skproduct" entry with a String cast; another stored type would throw
            	// ClassCastException.
            	skProduct = (String)fetchedProducts.get("skproduct");
            }
    	}
        
        return skProduct;
    }
    
    public void restorePurchase(String receipt)
    {
        if (isBFGRelease(true))
        {
            if (bfgPurchase.sharedInstance() != null)
            {
                // A null receipt selects the no-argument restore. Any RuntimeException from the
                // restore or the purchase-ended call is caught and dropped; if the restore throws,
                // the purchase-ended call is skipped.
                if (null == receipt)
                {
                    try
                    {
                        bfgPurchase.sharedInstance().restorePurchase();
                        bfgManager.sharedInstance().notification_purchase_ended(null);
                    }
                    catch (RuntimeException e)
                    {
                    }
                }
                else
                {
                    try
                    {
                        bfgPurchase.sharedInstance().restorePurchase(receipt);
                        bfgManager.sharedInstance().notification_purchase_ended(null);
                    }
                    catch (RuntimeException e)
                    {
                    }
                }
                
                // Set even when the restore call threw, so a later restore notification is still
                // handled.
                m_RestoreInProgress = true;
            }
            else
            {
                Log.d(TAG, "Error: bfgPurchase not initilized");            
            }
        }
    }

    public void immediateTrigger()
    {
        if (isBFGRelease(true))
        {
            if (bfgRating.sharedInstance() != null)
            {
                // Passes the static activity rather than this.
                bfgRating.sharedInstance().immediateTrigger(m_activity);
            }
            else
            {
                Log.d(TAG, "Error: bfgRating not initilized");            
            }
        }
    }

    public void mainMenuRateApp()
    {
        if (isBFGRelease(true))
        {
            if (bfgRating.sharedInstance() != null)
            {
                bfgRating.sharedInstance().mainMenuRateApp();
            }
            else
            {
                Log.d(TAG, "Error: bfgRating not initilized");            
            }
        }
    }
    
    public void reset()
    {
        if (isBFGRelease(true))
        {
            if (bfgRating.sharedInstance() != null)
            {
                bfgRating.sharedInstance().reset();
            }
            else
            {
                Log.d(TAG, "Error: bfgRating not initilized");            
            }
        }
    }

    public void userDidSignificantEvent(boolean canPromptForRating)
    {
        if (isBFGRelease(true))
        {
            if (bfgRating.sharedInstance() != null)
            {
                bfgRating.sharedInstance().userDidSignificantEvent(canPromptForRating);
            }
            else
            {
                Log.d(TAG, "Error: bfgRating not initilized");            
            }
        }
    }

    public String getEventData(int eventType)
    {
        // "" outside a release build or when the rating instance is null; otherwise the reporting
        // instance's data for eventType.
        String result = "";
        
        if (isBFGRelease(true))
        {
            if (bfgRating.sharedInstance() != null)
            {
                result = bfgReporting.sharedInstance().getEventData(eventType);
            }
            else
            {
                Log.d(TAG, "Error: bfgRating not initilized");            
            }
        }
        
        return result;
    }
    
    public void logData(int attribute, String data)
    {
        // Null data is dropped before the release check, so it leaves no error log or stack trace.
        if (null != data)
        {
            if (isBFGRelease(true))
            {
                if (bfgReporting.sharedInstance() != null)
                {
                	bfgReporting.sharedInstance().logData(attribute, data);
                }
                else
                {
                    Log.d(TAG, "Error: bfgReporing not initilized");            
                }
            }
        }
    }
    
    public void logDataAppend(int attribute, String data)
    {
        if (null != data)
        {
            if (isBFGRelease(true))
            {
                if (bfgReporting.sharedInstance() != null)
                {
                	bfgReporting.sharedInstance().logDataAppend(attribute, data);
                }
                else
                {
                    Log.d(TAG, "Error: bfgReporing not initilized");            
                }
            }
        }
    }
    
    public void logDataIncrement(int attribute)
    {
        if (isBFGRelease(true))
        {
            if (bfgReporting.sharedInstance() != null)
            {
        	    bfgReporting.sharedInstance().logDataIncrement(attribute);
            }
            else
            {
                Log.d(TAG, "Error: bfgReporing not initilized");            
            }
        }
    }
    
    public void logEvent(String eventName)
    {
        if (isBFGRelease(true))
        {
            if (bfgReporting.sharedInstance() != null)
            {
        	bfgReporting.sharedInstance().logEvent(eventName);
            }
            else
            {
                Log.d(TAG, "Error: bfgReporing not initilized");            
            }
        }
    }
    
    public int getInteger(String key, int defaultValue)
    {
        // Outside a release build these settings getters return the type's zero (0, 0, "", false,
        // 0.0), not the caller's defaultValue; for example getInteger("k", 5) yields 0.
        int result = 0;
        
        if (isBFGRelease(true))
        {
            result = bfgSettings.getInteger(key, defaultValue);
        }

        return result;
    }

    public long getLong(String key, long defaultValue)
    {
        long result = 0;
        
        if (isBFGRelease(true))
        {
            result = bfgSettings.getLong(key, defaultValue);
        }

        return result;
    }
    
    public String getString(String key, String defaultValue)
    {
        String result = "";
        
        if (isBFGRelease(true))
        {
            result = bfgSettings.getString(key, defaultValue);
        }

        return result;    
    }
    
    public boolean getBoolean(String key, boolean defaultValue)
    {
        boolean result = false;
        
        if (isBFGRelease(true))
        {
            result = bfgSettings.getBoolean(key, defaultValue);
        }

        return result;    
    }
    
    public double getDouble(String key, double defaultValue)
    {
        double result = 0;
        
        if (isBFGRelease(true))
        {
            result = bfgSettings.getDouble(key, defaultValue);
        }

        return result;    
    }
    
    public void displayNewsletter()
    {
        if (isBFGRelease(true))
        {
            // Passes this activity to the splash helper.
            bfgSplash.displayNewsletter(this);
        }
    }
    
    public boolean getNewsletterSent()
    {
        boolean result = false;
        
        if (isBFGRelease(true))
        {
            result = bfgSplash.getNewsletterSent();
        }
    
        return result;
    }
    
    public void setNewsletterSent(boolean newsletterSent)
    {
        if (isBFGRelease(true))
        {
            bfgSplash.setNewsletterSent(newsletterSent);
        }
    }
    
    public void sendEMail(String emailAddress, String subject, String body)
    {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/html");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { emailAddress });
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The body is parsed as HTML into styled text; the chooser lets the user pick which app
        // sends it.
        emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body));
        this.startActivity(Intent.createChooser(emailIntent, "Send mail..."));     
    }
    
    /**
     * Shows a "Loading..." dialog on the UI thread and keeps a background thread busy until
     * cancelled; the dialog is built when the task is constructed, from m_activity, so onCreate
     * must already have run.
     */
    private class LoadViewTask extends AsyncTask<Void, Integer, Void> 
    {
        public ProgressDialog m_progressDialog = new ProgressDialog(m_activity);

        protected void onPreExecute()
        {
        	m_progressDialog.setMessage("Loading...");
            m_progressDialog.show();
        }

        protected Void doInBackground(Void... unused) 
        {
            // keep the dialog up until the task is cancelled
            while(!isCancelled())
            {
            }

            return (null);
        }

        protected void onProgressUpdate(Integer... item) 
        {

        }

        protected void onPostExecute(Void unused) 
        {
        	m_progressDialog.dismiss();
        }
    }
    
    public void startLoadDialog()
    {
        if (m_loaderViewTask != null)
        {
            // Dismissed directly because a cancelled AsyncTask skips onPostExecute, so the old
            // dialog would otherwise stay on screen.
            m_loaderViewTask.m_progressDialog.dismiss();
            m_loaderViewTask.cancel(true);
        }
        
        // Set before the dialog appears, so the focus loss it causes neither pauses the game nor
        // outlasts the next focus change, which clears the flag.
        SetIgnorePauseRequest(true); 
        
		m_loaderViewTask = new LoadViewTask();
		// From Honeycomb on, execute uses one serial executor; this task runs until cancelled, so
		// it goes to the thread pool to avoid holding up every AsyncTask queued behind it.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			m_loaderViewTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		else
		{
			m_loaderViewTask.execute();
		}
    }
    
	private void startDelayedResume()
	{
		// Only one delayed resume exists at a time. A new one is started only after the
		// last one has run or stopDelayedResume has cleared the field.
		if(m_delayedResumeTask == null)
		{
			m_delayedResumeTask = new DelayedResumeTask();
			// Thread pool for the same reason as the loading task: on the serial executor the 300
			// ms wait would queue behind the loading task, which runs until cancelled.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
				m_delayedResumeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
			else
			{
				m_delayedResumeTask.execute();
			}
		}
	}
	
	private void stopDelayedResume()
	{
	    if (m_delayedResumeTask != null)
	    {
	        // cancel(true) interrupts the wait, and a cancelled task skips onPostExecute, so no
	        // resume follows and the field must be cleared here.
	        m_delayedResumeTask.cancel(true);
	        m_delayedResumeTask = null;
	    }
	}
	
	/**
	 * Waits 300 ms off the UI thread, then rechecks the screen on the UI thread and resumes only
	 * if the user has unlocked.
	 */
	private class DelayedResumeTask extends AsyncTask<Void, Void, Void> 
	{
		protected Void doInBackground(Void... unused) 
		{
			try 
			{
				synchronized(this)
				{
					// A timed wait on the task's own monitor; the interrupt from cancel(true) ends
					// it early through the catch, which prints a trace.
					wait(300);
				}
			}
			catch (InterruptedException e) 
			{
				e.printStackTrace();
			}
			
			return (null);
		}
		
		protected void onPostExecute(Void unused) 
		{
			// Cleared first so the onResume below, or a later one, can schedule a new delayed
			// resume.
			m_delayedResumeTask = null;
			mybfglib activity = mybfglib.GetSharedInstance();
	        if (activity != null)
	        {
		        // Example: 300 ms after a resume with the keyguard up, a lit and unlocked screen
		        // triggers onResume; still locked, nothing happens and nothing is rescheduled
		        // here.
		        if (isScreenOn() && !isScreenLock())
		        {
		            activity.onResume();
		        }
	        }
		}
	}	
	
    /**
     * Besides closing the dialog, ends the ignore state and clears m_isNeedShowLoadingDialog so
     * later resumes stop reopening it; with no task, the null check skips the dismissal.
     */
    public void stopLoadDialog()
    {
        if (m_loaderViewTask != null)
        {
            m_loaderViewTask.m_progressDialog.dismiss();
            m_loaderViewTask.cancel(true);
            m_loaderViewTask = null;
        }
        
        SetIgnorePauseRequest(false);
        m_isNeedShowLoadingDialog = false;
    }
    
    private boolean isScreenOn()
    {
    	PowerManager powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);
    	
    	return powerManager.isScreenOn();
    }
    
    private boolean isScreenLock()
    { 
    	KeyguardManager keyguardManager = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE); 
    	
    	// True while the keyguard is showing and restricting input.
    	return keyguardManager.inKeyguardRestrictedInputMode(); 
	}
    
    public void fixWindowOrientation()
    {
        // The requested orientation is always m_deviceRotation, which is sensor landscape.
        setRequestedOrientation(m_deviceRotation);
    }
    
    public boolean isWeCanResumeAMusic()
    {
    	// Value fixed at the last onResume: false when the window lacked focus then, true
    	// otherwise; focus changes alone do not update it.
    	return m_isWeCanResumeAMusic;
    }
    
    public String getObbFolder()
	{
        // Example: an external storage root of /sdcard gives /sdcard/Android/obb/<package>/,
        // keeping the trailing slash so file names can be appended.
        String obbFolder =  Environment.getExternalStorageDirectory().toString();
        Log.d(TAG, "obbFolder is" + obbFolder);
        
        obbFolder += "/Android/obb/";
        Log.d(TAG, "obbFolder is" + obbFolder);
        
        obbFolder += getPackageName() + "/";
        Log.d(TAG, "obbFolder is" + obbFolder);

        // The folder path goes to MyUtils.CreateParentDir before it is returned.
        MyUtils.CreateParentDir(obbFolder);
       
        return obbFolder;
	}
    
    public int getVersionCode(Context context) 
    {
        int v = 0;
        try 
        {
            // Stays 0 when the package lookup fails, and the expansion file names then carry 0 as
            // their version.
            v = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e) 
        {
        }
        return v;
    }
    
    public String getExpansionAPKFileName(boolean main) 
    {
    	
      int version = getVersionCode(this);
      
      // Example: main true with version code 12 gives main.12.<package>.obb; main false gives
      // patch.12.<package>.obb.
      return (main ? "main." : "patch.") + version + "." + getPackageName() + ".obb";
    }
    
    //Helper method
    public void PrintStackTrace()
    {
        // Prints the current thread's stack trace to standard error; isBFGRelease calls it to show
        // which caller asked for a release-only feature.
        Thread.dumpStack();
    }
    
    //New dirty hack to prevent resume music when screen off
    public void RegisterReceiver()
    {
    	// Flag set before registering; UnregisterReceiver relies on it to decide whether to
    	// unregister.
    	m_isReceiverRegistered = true;
    	
    	IntentFilter filterScreenOff = new IntentFilter(Intent.ACTION_SCREEN_OFF);
    	filterScreenOff.addAction(Intent.ACTION_USER_PRESENT); 
    	   
        //These work only by programmatically registering a receiver 
        registerReceiver(m_receiver, filterScreenOff, null, m_handler);
    }

    public void UnregisterReceiver()
    {  
    	if(m_isReceiverRegistered)
    	{
    		// Cleared before unregistering, so a repeat call, as from onStop after onPause, does
    		// nothing.
    		m_isReceiverRegistered = false;
    		unregisterReceiver(m_receiver);  
    	}
    }
	
	public boolean IsStringEmptyOrBlank(String str)
	{
		// True for null, "" and whitespace-only text; for example "  " trims to "" and counts as
		// blank.
		return ((str == null) || str.trim().isEmpty());
	}
	
	public String GetPublicKey()
	{
		// Returns the same string literal on every call.
		String m_Base64EncryptedKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAo6HdbqsTUP3N9y9iFCx88okAUxdtjX2523QLoEDiwRJtWadN63yFDlDyDGh2f6PDx2Rsjpfet1Nm0N49tn/KVCtpfq0WO0+cCU6u92f/g/t3yVj1K0dDP4zBmmJF7r/wKA1fM5pbNCpBidfrE1sKCXPF4DqJj56RG8eanFT0hFO741uO20fFBCuyXeCuI8JLEZksvTKtvhaFTDIxNajEWwbVI5QFVH8nARigy1lin59hazK6Kq4l4KlaxaaXPQE2YaKLwgmoccC0My4EYmEHuM7DXUFNvmsPfYhmwMyYmQNc26TXCb3kQmVi1Ra1V+KDLyLXIzPaGiPdQxpsvGUPRQIDAQAB";
		return m_Base64EncryptedKey;
	}
	
	/**
	 * Declared here and implemented in the native library; static, so Java callers need no
	 * activity instance.
	 */
	public static native void native_onTextureUploadedCallback(String TextureName, int Result);
	
	public void loadTexture(String textureName)
	{
		// Queues the name on the uploader started in onCreate; before the first onCreate the
		// static field is null.
		mybfglib.m_textureUploader.AddTexture(textureName);
	}
	
    /**
     * Receives one of the purchase state codes 1 to 4 from the notification handlers.
     */
    private static native void native_onPurchaseStatusChange(int result);
	
    private boolean isBFGRelease(boolean logIfNotRelease)
    {
    	// The flag is a local false, so the method returns false on every call; with
    	// logIfNotRelease true it also logs an error and dumps the stack each time. The SDK
    	// wrappers pass true, the lifecycle methods false.
    	boolean isReleaseBuild = false;
        if(isReleaseBuild == false)
        {
            if(logIfNotRelease)
            {
                Log.e(TAG, "Not a bfg release!");
                PrintStackTrace();
            }
        }
        
        return isReleaseBuild;
    }
    
    /**
     * Implemented natively: the main-menu handler calls the first, the branding handler the
     * second, and the purchase and restore handlers the third with a code from 1 to 4.
     */
    public native void SetNeedGoToMainMenu();
    public native void SetBrandingCompleted();
    public native void SetPurchaseState(int state);
	
    /* Purchase states */
	private final static int PURCHASE_NONE = 0;
    /**
     * Codes 1 to 4 are the states sent to SetPurchaseState, native_onPurchaseStatusChange and the
     * tracker.
     */
    private final static int PURCHASE_FAILED = 1;
    private final static int PURCHASE_SUCCEEDED = 2;
    private final static int PURCHASE_RESTORE_FAILED = 3;
    private final static int PURCHASE_RESTORE_SUCCEEDED = 4;
    
    public void AmazonInitiatePurchaseRequest(String productId)
	{
        // No release check here; the outcome is delivered to the observer registered in onStart.
        PurchasingManager.initiatePurchaseRequest(productId);
	}
    
    public void AmazonInitiatePurchaseUpdatesRequest(String unlockName)
    {
    	//remember the unlock name before the updates request is sent
    	m_unlockName = unlockName;
    	// Offset.BEGINNING asks for purchase updates from the start rather than from a saved
    	// point.
    	PurchasingManager.initiatePurchaseUpdatesRequest(Offset.BEGINNING);
    }
    
    /**
     * Static, so code without the activity instance can read the name stored by the updates
     * request.
     */
    public static String GetUnlockName()
    {
        return m_unlockName;
    }
}
