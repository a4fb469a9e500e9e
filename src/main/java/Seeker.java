/*
 * Runs a blocking search on a background thread and reports the outcome to registered
 * SearchObserver objects. startSearch marks the status SEARCHING and starts a thread whose run
 * calls search, stores success or failure from its boolean, and then notifies. stopSearch stops
 * the thread, records failure if the search had not finished, and notifies. Observers hear at most
 * once per search: startSearch clears _observersNotified and the first notification sets it. The
 * calls land on the run loop of the thread that created the Seeker.
 */
import com.apple.alpha.assistant.DebugMessage;
import com.apple.alpha.core.Array;
import com.apple.alpha.core.ObjectiveCSelector;
import com.apple.alpha.core.RunLoop;

import java.util.Vector;

// To subclass Seeker, you need to override the search() method.        
//     
// You start a seeker with this message:
//
//     seeker.startSearch(sender)
//
// You can ask a seeker how far its search has come with
// searchStatus().

public class Seeker implements Runnable {

    /**
     * searchStatus returns one of these four values. A Seeker stays at NEVER_SEARCHED until
     * startSearch is called.
     */
    public static final int NEVER_SEARCHED = 0;    
    public static final int SEARCHING = 1;
    public static final int SEARCH_FINISHED_SUCCESS = 2;
    public static final int SEARCH_FINISHED_FAILURE = 3;
    
    // The search thread is stopped with Thread.stop() rather
    // than interrupted.
    protected static final boolean USE_INTERRUPT = false;
    
    /**
     * Written by run on the search thread, and by startSearch and stopSearch on the caller's
     * thread.
     */
    protected int _searchStatus = NEVER_SEARCHED;
    /**
     * The run loop of the thread that built this object. notifyObservers compares against it to
     * decide whether it may call observers directly.
     */
    protected RunLoop _mainRunLoop = RunLoop.currentRunLoop();        
    protected Thread _searchThread;    
    protected boolean _observersNotified;
    
    public final String DEFAULT_RUN_LOOP_MODE = "NSDefaultRunLoopMode";        
    
    public Vector _observers = new Vector(5);
    
    public Seeker() {                
        DebugMessage.print(100, searchName()+": Main thread is " + Thread.currentThread());
    }
    
    // Runnable    
    public void run() {        
        DebugMessage.print(100, searchName()+": Search started in background thread " + Thread.currentThread());
        // search blocks only this background thread.
        if (search() == true) {
            DebugMessage.print(100, searchName()+": Search finished.  FOUND.");
            _searchStatus = SEARCH_FINISHED_SUCCESS;
        } else {
            DebugMessage.print(100, searchName()+": Search finished.  NOT FOUND.");
            _searchStatus = SEARCH_FINISHED_FAILURE;
        }                
        // The status is set before notifying, so an observer calling searchStatus sees the final
        // result.
        notifyObservers();
    }
        
    // Seeker methods    
    protected boolean search() {        
        try {
            // The default search waits 15 seconds and reports not found. Subclasses override this.
            Thread.sleep(15000);
        } catch (InterruptedException e) {
            // interrupted
        }
        return false;
    }
    
    public void startSearch(Object sender) {                
        _searchStatus = SEARCHING;
        _observersNotified = false;
        // Each start makes a new Thread, so Try Again after a finished or stopped search works; a
        // Thread object can't be started twice.
        _searchThread = new Thread(this);
        try {
            _searchThread.start();
        } catch (Exception e) {
            DebugMessage.print(400, searchName()+": Exception " + e + " raised while attempting to start search thread");
        }
    }
    
    public void registerObserver(SearchObserver observer) {
        _observers.addElement(observer);
    }
    
    // Observers are told directly on the main run loop's thread,
    // otherwise the call is posted to the main run loop.
    protected synchronized void notifyObservers() {        
        
        // Together with synchronized, this makes the end of run and a stopSearch call notify only
        // once between them. Whichever enters first notifies, and the other only logs.
        if (_observersNotified == false) {
            
            DebugMessage.print(100, searchName()+": About to notify observers.");
            
            _observersNotified = true;
                
            // When run calls this from the background thread, the run loops differ, so each
            // searchDone is queued to the main run loop instead.
            if (RunLoop.currentRunLoop() == _mainRunLoop) {
                
                DebugMessage.print(100, searchName()+": Observers being notified directly.");                                    
                
                int observersCount = _observers.size();
                
                for (int i = 0; i < observersCount; i++) {
                    SearchObserver observer = (SearchObserver)_observers.elementAt(i);                                        
                    observer.searchDone(this);
                }                        

            } else {
                
                DebugMessage.print(100, searchName()+": Observers being notified via main run loop.");                                    
                
                int observersCount = _observers.size();
                for (int i = 0; i < observersCount; i++) {
                    SearchObserver observerObject = (SearchObserver)_observers.elementAt(i);                                        
                    // Each observer later receives searchDone(this) on the main run loop's thread,
                    // in the default run loop mode.
                    _mainRunLoop.performSelectorWithTarget(new ObjectiveCSelector("searchDone:"), observerObject, this, 1, Array.arrayWithObject(DEFAULT_RUN_LOOP_MODE));                                        
                }                
                
            }

            DebugMessage.print(100, searchName()+": Observers have been notified.");    
        } else {
            DebugMessage.print(100, searchName()+": Did not notify observers because observers have already been notified.");                                    
        }    
    }
            
    // Seeker methods
    public void stopSearch(Object sender) {        
            
        DebugMessage.print(100, searchName()+": Received request to stop search prematurely.");                                
        
        try {
            // If no search was ever started, _searchThread is null here; the exception is caught
            // and logged, and no notification is sent.
            _searchThread.stop();                
            // A search that has already finished keeps the result its observers were told.
            if (_searchStatus == SEARCHING)
                _searchStatus = SEARCH_FINISHED_FAILURE;
            notifyObservers();
        } catch (Exception e) {
            DebugMessage.print(400, searchName()+": Exception " + e.toString() + " raised while trying to stop search thread.");
        }                    
        
        // After a stop, a second stopSearch call reaches the null thread and only logs.
        _searchThread = null;
        
    }
    
    // Seeker methods        
    public int searchStatus() {
        return _searchStatus;        
    }
    
    // Seeker methods
    protected String searchName() {                
        return "Unnamed Search";
    }
    
}
