/*
 * Builds one App Inventor screen that shows a web site in CustomWebView1 inside a pull-to-refresh
 * layout, and turns messages from that site into native actions. run records the screen's global
 * variable, form properties, components and event handlers. Each record is applied at once when
 * the runtime's $Stthis$Mnis$Mnthe$Mnrepl$St flag is set; otherwise it is queued in lists that
 * $define later drains in a fixed order. Events reach their handlers through dispatchEvent, which
 * looks them up under component$event symbols in form$Mnenvironment. Scripts injected on each page
 * load send modal state, device tokens and link taps back through WebViewStringChanged, and the
 * shared global g$jallavexModalRefreshGuard decides whether pull-to-refresh may act.
 */
package io.zaldatec.htmlphpmysqllocalhost.jallavex;

import com.google.appinventor.components.runtime.ActivityStarter;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.MakeroidSwipeRefreshLayout;
import com.google.appinventor.components.runtime.VerticalArrangement;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.StopBlocksExecution;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;
import com.sunny.CustomWebView.CustomWebView;
import com.jallavex.background.JallavexBackground;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.functions.IsEqual;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

/**
 * Extends Form so the runtime can drive it as a screen, and implements Runnable so that run()
 * executes the module body that $define relies on.
 */
public class Screen1 extends Form implements Runnable {
    /**
     * Set to this instance by $define once run has finished, and reset to null at the start of
     * run, so it is null while the module body is still being built.
     */
    public static Screen1 Screen1;
    /**
     * These procedure handles are static but are assigned in the constructor, so they stay null
     * until a Screen1 is constructed and are replaced by every later construction; run and $define
     * can use them only because an instance must exist first.
     */
    static ModuleMethod theNullValueProc = null;
    /**
     * The three is-at-top and is-guard-off pairs hold the same two checks, one pair per caller
     * (modal closed, scroll, page loaded); each pair is combined by processAndDelayed$V to compute
     * Swipe_Refresh_Layout1.Enabled.
     */
    static ModuleMethod isAtTopOnModalClosedProc = null;
    static ModuleMethod isGuardOffOnModalClosedProc = null;
    static ModuleMethod isAtTopOnScrollProc = null;
    static ModuleMethod isGuardOffOnScrollProc = null;
    static ModuleMethod isAtTopOnPageLoadedProc = null;
    static ModuleMethod isGuardOffOnPageLoadedProc = null;
    /**
     * Each setXxxProperties procedure is passed to addComponentWithinRepl when the REPL flag is
     * set, and its Again twin is queued with addToComponents otherwise; the two bodies must stay
     * identical so both paths configure the component the same way.
     */
    static ModuleMethod setTikTokBrowserPropertiesProc = null;
    static ModuleMethod setTikTokBrowserPropertiesAgainProc = null;
    /**
     * Initial-value thunk for g$jallavexModalRefreshGuard, queued by run and called by $define, so
     * the guard starts as FALSE and pull-to-refresh starts unguarded.
     */
    static ModuleMethod modalRefreshGuardDefaultProc = null;
    /**
     * Wrapped in a Promise by run in the queued path and forced by $define only after every
     * component has been created.
     */
    static ModuleMethod setFormPropertiesProc = null;
    static ModuleMethod setSwipeRefreshPropertiesProc = null;
    static ModuleMethod setSwipeRefreshPropertiesAgainProc = null;
    static ModuleMethod setVerticalArrangementPropertiesProc = null;
    static ModuleMethod setVerticalArrangementPropertiesAgainProc = null;
    static ModuleMethod setCustomWebViewPropertiesProc = null;
    static ModuleMethod setCustomWebViewPropertiesAgainProc = null;
    /**
     * Symbol constants name components, properties, methods, events and handler bindings; runtime
     * calls receive these symbols rather than plain strings.
     */
    static final SimpleSymbol SYM_ANY;
    static final SimpleSymbol SYM_LOOKUP_HANDLER;
    static final SimpleSymbol SYM_DISPATCH_GENERIC_EVENT;
    static final SimpleSymbol SYM_DISPATCH_EVENT;
    static final SimpleSymbol SYM_SEND_ERROR;
    static final SimpleSymbol SYM_ADD_TO_FORM_DO_AFTER_CREATION;
    static final SimpleSymbol SYM_ADD_TO_GLOBAL_VARS;
    static final SimpleSymbol SYM_ADD_TO_COMPONENTS;
    static final SimpleSymbol SYM_ADD_TO_EVENTS;
    static final SimpleSymbol SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT;
    static final SimpleSymbol SYM_IS_BOUND_IN_FORM_ENVIRONMENT;
    static final SimpleSymbol SYM_LOOKUP_IN_FORM_ENVIRONMENT;
    static final SimpleSymbol SYM_ADD_TO_FORM_ENVIRONMENT;
    static final SimpleSymbol SYM_ANDROID_LOG_FORM;
    static final SimpleSymbol SYM_GET_SIMPLE_NAME;
    /**
     * Component class names are kept in two copies, one for the queued path and one for the REPL
     * path; both name the class that gets instantiated for that component.
     */
    static final FString TIKTOK_BROWSER_TYPE;
    static final FString TIKTOK_BROWSER_TYPE_IN_REPL;
    static final SimpleSymbol SYM_AFTER_ACTIVITY;
    static final SimpleSymbol SYM_UPLOAD_PICKER_AFTER_ACTIVITY;
    static final SimpleSymbol SYM_TEXT;
    /**
     * Each _ARG_TYPES list gives the expected type of every argument of one primitive or component
     * call, in order; for example START_ARG_TYPES is text, text, number for Start's token, poll
     * address and interval.
     */
    static final PairWithPosition UPLOAD_FILE_ARG_TYPES;
    static final SimpleSymbol SYM_RESULT_URI;
    static final SimpleSymbol SYM_UPLOAD_FILE;
    static final FString UPLOAD_PICKER_TYPE;
    static final FString UPLOAD_PICKER_TYPE_IN_REPL;
    static final FString JALLAVEX_BACKGROUND1_TYPE;
    static final FString JALLAVEX_BACKGROUND1_TYPE_IN_REPL;
    static final FString ACTIVITY_STARTER1_TYPE;
    static final FString ACTIVITY_STARTER1_TYPE_IN_REPL;
    static final SimpleSymbol SYM_PAGE_LOADED;
    static final SimpleSymbol SYM_CUSTOM_WEB_VIEW1_PAGE_LOADED;
    static final PairWithPosition MODAL_GUARD_SCRIPT_ARG_TYPES;
    static final PairWithPosition TIKTOK_BRIDGE_SCRIPT_ARG_TYPES;
    static final PairWithPosition DEVICE_REGISTER_SCRIPT_ARG_TYPES;
    static final PairWithPosition UPDATE_CHECK_SCRIPT_ARG_TYPES;
    static final SimpleSymbol SYM_BOOLEAN;
    static final PairWithPosition PAGE_LOADED_NOT_ARG_TYPES;
    static final PairWithPosition PAGE_LOADED_EQUAL_ARG_TYPES;
    static final SimpleSymbol SYM_ON_SCROLL_CHANGED;
    static final SimpleSymbol SYM_CUSTOM_WEB_VIEW1_ON_SCROLL_CHANGED;
    static final PairWithPosition SCROLL_NOT_ARG_TYPES;
    static final PairWithPosition SCROLL_EQUAL_ARG_TYPES;
    static final SimpleSymbol SYM_FILE_UPLOAD_NEEDED;
    static final SimpleSymbol SYM_CUSTOM_WEB_VIEW1_FILE_UPLOAD_NEEDED;
    static final SimpleSymbol SYM_MIME_TYPE;
    static final SimpleSymbol SYM_DATA_TYPE;
    static final SimpleSymbol SYM_UPLOAD_PICKER;
    static final SimpleSymbol SYM_WEB_VIEW_STRING_CHANGED;
    static final SimpleSymbol SYM_CUSTOM_WEB_VIEW1_WEB_VIEW_STRING_CHANGED;
    static final SimpleSymbol SYM_NUMBER;
    static final PairWithPosition START_ARG_TYPES;
    static final IntNum POLL_INTERVAL;
    static final SimpleSymbol SYM_START;
    static final PairWithPosition TOKEN_LENGTH_EQUAL_ARG_TYPES;
    /**
     * A WebViewStringChanged message counts as a device token only when its string length equals
     * this value: a 64-character message starts the poll, while a 63- or 65-character one does
     * nothing.
     */
    static final IntNum DEVICE_TOKEN_LENGTH;
    static final PairWithPosition TOKEN_LENGTH_ARG_TYPES;
    static final PairWithPosition LOGGED_OUT_EQUAL_ARG_TYPES;
    static final SimpleSymbol SYM_DATA_URI;
    static final SimpleSymbol SYM_ACTION;
    static final SimpleSymbol SYM_ACTIVITY_STARTER1;
    static final PairWithPosition UPDATE_DOWNLOAD_EQUAL_ARG_TYPES;
    static final SimpleSymbol SYM_START_ACTIVITY;
    static final SimpleSymbol SYM_TIKTOK_BROWSER;
    static final PairWithPosition OPEN_TIKTOK_EQUAL_ARG_TYPES;
    static final PairWithPosition MODAL_CLOSED_NOT_ARG_TYPES;
    static final PairWithPosition MODAL_CLOSED_SCROLL_EQUAL_ARG_TYPES;
    /**
     * GetScrollY is compared with this value to decide whether the web page is scrolled to its
     * very top.
     */
    static final IntNum ZERO;
    static final SimpleSymbol SYM_GET_SCROLL_Y;
    static final PairWithPosition MODAL_CLOSED_EQUAL_ARG_TYPES;
    static final SimpleSymbol SYM_ENABLED;
    static final PairWithPosition MODAL_OPEN_EQUAL_ARG_TYPES;
    static final SimpleSymbol SYM_VALUE;
    static final FString CUSTOM_WEB_VIEW1_TYPE;
    static final SimpleSymbol SYM_ZOOM_ENABLED;
    static final SimpleSymbol SYM_DISPLAY_ZOOM;
    static final SimpleSymbol SYM_DEEP_LINKS;
    static final FString CUSTOM_WEB_VIEW1_TYPE_IN_REPL;
    static final FString WEB_CONTAINER_TYPE;
    static final IntNum WEB_CONTAINER_BACKGROUND_COLOR;
    static final FString WEB_CONTAINER_TYPE_IN_REPL;
    static final SimpleSymbol SYM_ON_REFRESH;
    static final SimpleSymbol SYM_SWIPE_REFRESH_LAYOUT1_ON_REFRESH;
    static final SimpleSymbol SYM_REFRESHING;
    static final SimpleSymbol SYM_RELOAD;
    static final PairWithPosition ON_REFRESH_NOT_ARG_TYPES;
    static final FString SWIPE_REFRESH_LAYOUT1_TYPE;
    static final SimpleSymbol SYM_WIDTH;
    static final SimpleSymbol SYM_NESTED_SCROLLING;
    static final IntNum FILL_PARENT;
    static final SimpleSymbol SYM_HEIGHT;
    static final IntNum SWIPE_REFRESH_BACKGROUND_COLOR;
    static final SimpleSymbol SYM_SWIPE_REFRESH_LAYOUT1;
    static final FString SWIPE_REFRESH_LAYOUT1_TYPE_IN_REPL;
    static final SimpleSymbol SYM_PERMISSION_DENIED;
    static final SimpleSymbol SYM_SCREEN1_PERMISSION_DENIED;
    static final SimpleSymbol SYM_STOP;
    static final SimpleSymbol SYM_JALLAVEX_BACKGROUND1;
    static final SimpleSymbol SYM_PERMISSION_GRANTED;
    static final SimpleSymbol SYM_SCREEN1_PERMISSION_GRANTED;
    static final PairWithPosition PERMISSION_GRANTED_SCRIPT_ARG_TYPES;
    static final SimpleSymbol SYM_EVALUATE_JAVA_SCRIPT;
    static final SimpleSymbol SYM_BACK_PRESSED;
    static final SimpleSymbol SYM_SCREEN1_BACK_PRESSED;
    static final SimpleSymbol SYM_GO_BACK;
    static final SimpleSymbol SYM_CAN_GO_BACK;
    static final SimpleSymbol SYM_INITIALIZE;
    static final SimpleSymbol SYM_SCREEN1_INITIALIZE;
    static final PairWithPosition ASK_FOR_PERMISSION_ARG_TYPES;
    static final SimpleSymbol SYM_ASK_FOR_PERMISSION;
    static final PairWithPosition GO_TO_URL_ARG_TYPES;
    static final SimpleSymbol SYM_GO_TO_URL;
    static final SimpleSymbol SYM_ENABLE_JS;
    static final SimpleSymbol SYM_FOLLOW_LINKS;
    static final SimpleSymbol SYM_FILE_ACCESS;
    static final PairWithPosition SET_WEB_VIEW_ARG_TYPES;
    static final SimpleSymbol SYM_SET_WEB_VIEW;
    static final PairWithPosition CREATE_WEB_VIEW_ARG_TYPES;
    /**
     * Passed as the id to both CreateWebView and SetWebView in Initialize; sharing one constant
     * keeps both calls pointed at the same view.
     */
    static final IntNum WEB_VIEW_ID;
    static final SimpleSymbol SYM_WEB_CONTAINER;
    static final SimpleSymbol SYM_CREATE_WEB_VIEW;
    static final SimpleSymbol SYM_CUSTOM_WEB_VIEW1;
    static final SimpleSymbol SYM_TITLE_VISIBLE;
    static final SimpleSymbol SYM_TITLE;
    static final SimpleSymbol SYM_SPLASH_ICON;
    static final SimpleSymbol SYM_SHOW_OPTIONS_MENU;
    static final IntNum PRIMARY_COLOR_DARK;
    static final SimpleSymbol SYM_PRIMARY_COLOR_DARK;
    static final IntNum PRIMARY_COLOR;
    static final SimpleSymbol SYM_PRIMARY_COLOR;
    static final IntNum MIN_SDK_VERSION;
    static final SimpleSymbol SYM_MIN_SDK;
    static final SimpleSymbol SYM_HIGH_QUALITY;
    static final IntNum FORM_BACKGROUND_COLOR;
    static final SimpleSymbol SYM_BACKGROUND_COLOR;
    static final SimpleSymbol SYM_APP_NAME;
    static final SimpleSymbol SYM_APP_ID;
    static final IntNum ACCENT_COLOR;
    static final SimpleSymbol SYM_ACCENT_COLOR;
    static final SimpleSymbol SYM_ABOUT_SCREEN;
    /**
     * Names the global that is TRUE while the page reports an open modal; OnRefresh, the Enabled
     * checks, WebViewStringChanged and PageLoaded read or reset it.
     */
    static final SimpleSymbol SYM_MODAL_REFRESH_GUARD;
    static final SimpleSymbol SYM_THE_NULL_VALUE;
    static final SimpleSymbol SYM_GET_MESSAGE;
    static final SimpleSymbol SYM_SCREEN1;
    public Boolean $Stdebug$Mnform$St;
    /**
     * $define fills these fields through SlotSet using each component's symbol name, so every
     * field name must match its symbol exactly (for example CustomWebView1); run clears them to
     * null before it queues the components.
     */
    public ActivityStarter ActivityStarter1;
    public CustomWebView CustomWebView1;
    public MakeroidSwipeRefreshLayout Swipe_Refresh_Layout1;
    public ActivityStarter TikTokBrowser;
    public JallavexBackground JallavexBackground1;
    public ActivityStarter UploadPicker;
    public VerticalArrangement WebContainer;
    /**
     * Queued (container type name thunk) entries, newest first; $define reverses the list, so
     * components are created in the order run added them.
     */
    public LList components$Mnto$Mncreate;
    /**
     * Queued (component . event) pairs, newest first; $define registers each pair with
     * EventDispatcher and does not reverse the list.
     */
    public LList events$Mnto$Mnregister;
    /**
     * Promises queued by run; $define forces them in the order they were added, after globals are
     * initialized and before component property thunks run.
     */
    public LList form$Mndo$Mnafter$Mncreation;
    /**
     * Maps symbols to components, to event handlers and to the form itself under Screen1; lookups
     * return a default instead of failing when a symbol is unbound.
     */
    public Environment form$Mnenvironment;
    public Symbol form$Mnname$Mnsymbol;
    /**
     * Holds global-variable values, such as the modal guard, in the queued path; run names it
     * Screen1-global-vars.
     */
    public Environment global$Mnvar$Mnenvironment;
    /**
     * Queued (name thunk) pairs, newest first; $define reverses the list and stores the result of
     * each thunk.
     */
    public LList global$Mnvars$Mnto$Mncreate;
    /**
     * Procedure handles over this class's methods, created in the constructor so Scheme code can
     * call them by their symbols.
     */
    public final ModuleMethod get$Mnsimple$Mnname;
    public final ModuleMethod android$Mnlog$Mnform;
    public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
    public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnevents;
    public final ModuleMethod add$Mnto$Mncomponents;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
    public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
    public final ModuleMethod send$Mnerror;
    public final ModuleMethod process$Mnexception;
    public final ModuleMethod dispatchEvent;
    public final ModuleMethod dispatchGenericEvent;
    public final ModuleMethod lookup$Mnhandler;
    public final ModuleMethod $define;
    /**
     * Handler procedures that run binds under their component$event symbols; dispatchEvent finds
     * them through those symbols.
     */
    public final ModuleMethod Screen1$Initialize;
    public final ModuleMethod Screen1$BackPressed;
    public final ModuleMethod Screen1$PermissionGranted;
    public final ModuleMethod Screen1$PermissionDenied;
    public final ModuleMethod Swipe_Refresh_Layout1$OnRefresh;
    public final ModuleMethod CustomWebView1$WebViewStringChanged;
    public final ModuleMethod CustomWebView1$FileUploadNeeded;
    public final ModuleMethod CustomWebView1$OnScrollChanged;
    public final ModuleMethod CustomWebView1$PageLoaded;
    public final ModuleMethod UploadPicker$AfterActivity;

    static {
        // Any failure while building these constants escapes as an unchecked throw through
        // sneakyThrow, and class initialization fails with it.
        try {
            // readResolve returns the interned symbol for the name, so each constant is the same
            // symbol object that every other lookup of that name produces.
            SYM_ANY = (SimpleSymbol) new SimpleSymbol("any").readResolve();
            SYM_LOOKUP_HANDLER = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
            SYM_DISPATCH_GENERIC_EVENT = (SimpleSymbol) new SimpleSymbol("dispatchGenericEvent").readResolve();
            SYM_DISPATCH_EVENT = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
            SYM_SEND_ERROR = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
            SYM_ADD_TO_FORM_DO_AFTER_CREATION = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
            SYM_ADD_TO_GLOBAL_VARS = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
            SYM_ADD_TO_COMPONENTS = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
            SYM_ADD_TO_EVENTS = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
            SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
            SYM_IS_BOUND_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
            SYM_LOOKUP_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
            SYM_ADD_TO_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
            SYM_ANDROID_LOG_FORM = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
            SYM_GET_SIMPLE_NAME = (SimpleSymbol) new SimpleSymbol("get-simple-name").readResolve();
            TIKTOK_BROWSER_TYPE = new FString("com.google.appinventor.components.runtime.ActivityStarter");
            TIKTOK_BROWSER_TYPE_IN_REPL = new FString("com.google.appinventor.components.runtime.ActivityStarter");
            SYM_AFTER_ACTIVITY = (SimpleSymbol) new SimpleSymbol("AfterActivity").readResolve();
            SYM_UPLOAD_PICKER_AFTER_ACTIVITY = (SimpleSymbol) new SimpleSymbol("UploadPicker$AfterActivity").readResolve();
            SYM_TEXT = (SimpleSymbol) new SimpleSymbol("text").readResolve();
            // Argument-type lists are Scheme lists built from PairWithPosition cells and ending in
            // LList.Empty; each list needs exactly one entry per argument of the call it
            // describes.
            UPLOAD_FILE_ARG_TYPES = PairWithPosition.make(SYM_TEXT, LList.Empty,
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    389238);
            SYM_RESULT_URI = (SimpleSymbol) new SimpleSymbol("ResultUri").readResolve();
            SYM_UPLOAD_FILE = (SimpleSymbol) new SimpleSymbol("UploadFile").readResolve();
            UPLOAD_PICKER_TYPE = new FString("com.google.appinventor.components.runtime.ActivityStarter");
            UPLOAD_PICKER_TYPE_IN_REPL = new FString("com.google.appinventor.components.runtime.ActivityStarter");
            JALLAVEX_BACKGROUND1_TYPE = new FString("com.jallavex.background.JallavexBackground");
            JALLAVEX_BACKGROUND1_TYPE_IN_REPL = new FString("com.jallavex.background.JallavexBackground");
            ACTIVITY_STARTER1_TYPE = new FString("com.google.appinventor.components.runtime.ActivityStarter");
            ACTIVITY_STARTER1_TYPE_IN_REPL = new FString("com.google.appinventor.components.runtime.ActivityStarter");
            SYM_PAGE_LOADED = (SimpleSymbol) new SimpleSymbol("PageLoaded").readResolve();
            SYM_CUSTOM_WEB_VIEW1_PAGE_LOADED = (SimpleSymbol) new SimpleSymbol("CustomWebView1$PageLoaded").readResolve();
            MODAL_GUARD_SCRIPT_ARG_TYPES = PairWithPosition.make(SYM_TEXT, LList.Empty,
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    325138);
            TIKTOK_BRIDGE_SCRIPT_ARG_TYPES = PairWithPosition.make(SYM_TEXT, LList.Empty,
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    322475);
            DEVICE_REGISTER_SCRIPT_ARG_TYPES = PairWithPosition.make(SYM_TEXT, LList.Empty,
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    321733);
            UPDATE_CHECK_SCRIPT_ARG_TYPES = PairWithPosition.make(SYM_TEXT, LList.Empty,
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    320598);
            SYM_BOOLEAN = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
            PAGE_LOADED_NOT_ARG_TYPES = PairWithPosition.make(SYM_BOOLEAN, LList.Empty,
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    319915);
            PAGE_LOADED_EQUAL_ARG_TYPES = PairWithPosition.make(SYM_ANY,
                    PairWithPosition.make(SYM_ANY, LList.Empty,
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    319816),
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    319811);
            SYM_ON_SCROLL_CHANGED = (SimpleSymbol) new SimpleSymbol("OnScrollChanged").readResolve();
            SYM_CUSTOM_WEB_VIEW1_ON_SCROLL_CHANGED = (SimpleSymbol) new SimpleSymbol("CustomWebView1$OnScrollChanged").readResolve();
            SCROLL_NOT_ARG_TYPES = PairWithPosition.make(SYM_BOOLEAN, LList.Empty,
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    311610);
            SCROLL_EQUAL_ARG_TYPES = PairWithPosition.make(SYM_ANY,
                    PairWithPosition.make(SYM_ANY, LList.Empty,
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    311511),
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    311506);
            SYM_FILE_UPLOAD_NEEDED = (SimpleSymbol) new SimpleSymbol("FileUploadNeeded").readResolve();
            SYM_CUSTOM_WEB_VIEW1_FILE_UPLOAD_NEEDED = (SimpleSymbol) new SimpleSymbol("CustomWebView1$FileUploadNeeded").readResolve();
            SYM_MIME_TYPE = (SimpleSymbol) new SimpleSymbol("$mimeType").readResolve();
            SYM_DATA_TYPE = (SimpleSymbol) new SimpleSymbol("DataType").readResolve();
            SYM_UPLOAD_PICKER = (SimpleSymbol) new SimpleSymbol("UploadPicker").readResolve();
            SYM_WEB_VIEW_STRING_CHANGED = (SimpleSymbol) new SimpleSymbol("WebViewStringChanged").readResolve();
            SYM_CUSTOM_WEB_VIEW1_WEB_VIEW_STRING_CHANGED = (SimpleSymbol) new SimpleSymbol("CustomWebView1$WebViewStringChanged").readResolve();
            SYM_NUMBER = (SimpleSymbol) new SimpleSymbol("number").readResolve();
            START_ARG_TYPES = PairWithPosition.make(SYM_TEXT,
                    PairWithPosition.make(SYM_TEXT,
                    PairWithPosition.make(SYM_NUMBER, LList.Empty,
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    296953),
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    296948),
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    296942);
            // This is the last argument to JallavexBackground1.Start, after the token and the poll
            // address.
            POLL_INTERVAL = IntNum.make(60);
            SYM_START = (SimpleSymbol) new SimpleSymbol("Start").readResolve();
            TOKEN_LENGTH_EQUAL_ARG_TYPES = PairWithPosition.make(SYM_ANY,
                    PairWithPosition.make(SYM_ANY, LList.Empty,
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    296770),
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    296765);
            // Used as the token length in the last WebViewStringChanged test; it must match the
            // length of the tokens the registration script passes on.
            DEVICE_TOKEN_LENGTH = IntNum.make(64);
            TOKEN_LENGTH_ARG_TYPES = PairWithPosition.make(SYM_TEXT, LList.Empty,
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    296743);
            LOGGED_OUT_EQUAL_ARG_TYPES = PairWithPosition.make(SYM_ANY,
                    PairWithPosition.make(SYM_ANY, LList.Empty,
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    296502),
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    296497);
            SYM_DATA_URI = (SimpleSymbol) new SimpleSymbol("DataUri").readResolve();
            SYM_ACTION = (SimpleSymbol) new SimpleSymbol("Action").readResolve();
            SYM_ACTIVITY_STARTER1 = (SimpleSymbol) new SimpleSymbol("ActivityStarter1").readResolve();
            UPDATE_DOWNLOAD_EQUAL_ARG_TYPES = PairWithPosition.make(SYM_ANY,
                    PairWithPosition.make(SYM_ANY, LList.Empty,
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    296084),
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    296079);
            SYM_START_ACTIVITY = (SimpleSymbol) new SimpleSymbol("StartActivity").readResolve();
            SYM_TIKTOK_BROWSER = (SimpleSymbol) new SimpleSymbol("TikTokBrowser").readResolve();
            OPEN_TIKTOK_EQUAL_ARG_TYPES = PairWithPosition.make(SYM_ANY,
                    PairWithPosition.make(SYM_ANY, LList.Empty,
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    295863),
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    295858);
            MODAL_CLOSED_NOT_ARG_TYPES = PairWithPosition.make(SYM_BOOLEAN, LList.Empty,
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    295716);
            MODAL_CLOSED_SCROLL_EQUAL_ARG_TYPES = PairWithPosition.make(SYM_ANY,
                    PairWithPosition.make(SYM_ANY, LList.Empty,
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    295617),
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    295612);
            // Shared by all three is-at-top checks as the top-of-page scroll position.
            ZERO = IntNum.make(0);
            SYM_GET_SCROLL_Y = (SimpleSymbol) new SimpleSymbol("GetScrollY").readResolve();
            MODAL_CLOSED_EQUAL_ARG_TYPES = PairWithPosition.make(SYM_ANY,
                    PairWithPosition.make(SYM_ANY, LList.Empty,
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    295348),
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    295343);
            SYM_ENABLED = (SimpleSymbol) new SimpleSymbol("Enabled").readResolve();
            MODAL_OPEN_EQUAL_ARG_TYPES = PairWithPosition.make(SYM_ANY,
                    PairWithPosition.make(SYM_ANY, LList.Empty,
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    295025),
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    295020);
            SYM_VALUE = (SimpleSymbol) new SimpleSymbol("$value").readResolve();
            CUSTOM_WEB_VIEW1_TYPE = new FString("com.sunny.CustomWebView.CustomWebView");
            SYM_ZOOM_ENABLED = (SimpleSymbol) new SimpleSymbol("ZoomEnabled").readResolve();
            SYM_DISPLAY_ZOOM = (SimpleSymbol) new SimpleSymbol("DisplayZoom").readResolve();
            SYM_DEEP_LINKS = (SimpleSymbol) new SimpleSymbol("DeepLinks").readResolve();
            CUSTOM_WEB_VIEW1_TYPE_IN_REPL = new FString("com.sunny.CustomWebView.CustomWebView");
            WEB_CONTAINER_TYPE = new FString("com.google.appinventor.components.runtime.VerticalArrangement");
            WEB_CONTAINER_BACKGROUND_COLOR = IntNum.make(new int[]{-15724524, 0});
            WEB_CONTAINER_TYPE_IN_REPL = new FString("com.google.appinventor.components.runtime.VerticalArrangement");
            SYM_ON_REFRESH = (SimpleSymbol) new SimpleSymbol("OnRefresh").readResolve();
            SYM_SWIPE_REFRESH_LAYOUT1_ON_REFRESH = (SimpleSymbol) new SimpleSymbol("Swipe_Refresh_Layout1$OnRefresh").readResolve();
            SYM_REFRESHING = (SimpleSymbol) new SimpleSymbol("Refreshing").readResolve();
            SYM_RELOAD = (SimpleSymbol) new SimpleSymbol("Reload").readResolve();
            ON_REFRESH_NOT_ARG_TYPES = PairWithPosition.make(SYM_BOOLEAN, LList.Empty,
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    196706);
            SWIPE_REFRESH_LAYOUT1_TYPE = new FString("com.google.appinventor.components.runtime.MakeroidSwipeRefreshLayout");
            SYM_WIDTH = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
            SYM_NESTED_SCROLLING = (SimpleSymbol) new SimpleSymbol("NestedScrolling").readResolve();
            FILL_PARENT = IntNum.make(-2);
            SYM_HEIGHT = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
            SWIPE_REFRESH_BACKGROUND_COLOR = IntNum.make(new int[]{-15724524, 0});
            SYM_SWIPE_REFRESH_LAYOUT1 = (SimpleSymbol) new SimpleSymbol("Swipe_Refresh_Layout1").readResolve();
            SWIPE_REFRESH_LAYOUT1_TYPE_IN_REPL = new FString("com.google.appinventor.components.runtime.MakeroidSwipeRefreshLayout");
            SYM_PERMISSION_DENIED = (SimpleSymbol) new SimpleSymbol("PermissionDenied").readResolve();
            SYM_SCREEN1_PERMISSION_DENIED = (SimpleSymbol) new SimpleSymbol("Screen1$PermissionDenied").readResolve();
            SYM_STOP = (SimpleSymbol) new SimpleSymbol("Stop").readResolve();
            SYM_JALLAVEX_BACKGROUND1 = (SimpleSymbol) new SimpleSymbol("JallavexBackground1").readResolve();
            SYM_PERMISSION_GRANTED = (SimpleSymbol) new SimpleSymbol("PermissionGranted").readResolve();
            SYM_SCREEN1_PERMISSION_GRANTED = (SimpleSymbol) new SimpleSymbol("Screen1$PermissionGranted").readResolve();
            PERMISSION_GRANTED_SCRIPT_ARG_TYPES = PairWithPosition.make(SYM_TEXT, LList.Empty,
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    128109);
            SYM_EVALUATE_JAVA_SCRIPT = (SimpleSymbol) new SimpleSymbol("EvaluateJavaScript").readResolve();
            SYM_BACK_PRESSED = (SimpleSymbol) new SimpleSymbol("BackPressed").readResolve();
            SYM_SCREEN1_BACK_PRESSED = (SimpleSymbol) new SimpleSymbol("Screen1$BackPressed").readResolve();
            SYM_GO_BACK = (SimpleSymbol) new SimpleSymbol("GoBack").readResolve();
            SYM_CAN_GO_BACK = (SimpleSymbol) new SimpleSymbol("CanGoBack").readResolve();
            SYM_INITIALIZE = (SimpleSymbol) new SimpleSymbol("Initialize").readResolve();
            SYM_SCREEN1_INITIALIZE = (SimpleSymbol) new SimpleSymbol("Screen1$Initialize").readResolve();
            ASK_FOR_PERMISSION_ARG_TYPES = PairWithPosition.make(SYM_TEXT, LList.Empty,
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    111216);
            SYM_ASK_FOR_PERMISSION = (SimpleSymbol) new SimpleSymbol("AskForPermission").readResolve();
            GO_TO_URL_ARG_TYPES = PairWithPosition.make(SYM_TEXT, LList.Empty,
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    111097);
            SYM_GO_TO_URL = (SimpleSymbol) new SimpleSymbol("GoToUrl").readResolve();
            SYM_ENABLE_JS = (SimpleSymbol) new SimpleSymbol("EnableJS").readResolve();
            SYM_FOLLOW_LINKS = (SimpleSymbol) new SimpleSymbol("FollowLinks").readResolve();
            SYM_FILE_ACCESS = (SimpleSymbol) new SimpleSymbol("FileAccess").readResolve();
            SET_WEB_VIEW_ARG_TYPES = PairWithPosition.make(SYM_NUMBER, LList.Empty,
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    110799);
            SYM_SET_WEB_VIEW = (SimpleSymbol) new SimpleSymbol("SetWebView").readResolve();
            // CreateWebView takes a component and then a number, which matches the WebContainer
            // lookup and WEB_VIEW_ID passed to it in Initialize.
            CREATE_WEB_VIEW_ARG_TYPES = PairWithPosition.make((SimpleSymbol) new SimpleSymbol("component").readResolve(),
                    PairWithPosition.make(SYM_NUMBER, LList.Empty,
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    110716),
                    "/tmp/1792919421809_5422823076080329728-0/youngandroidproject/../src/io/zaldatec/htmlphpmysqllocalhost/jallavex/Screen1.yail",
                    110705);
            WEB_VIEW_ID = IntNum.make(1);
            SYM_WEB_CONTAINER = (SimpleSymbol) new SimpleSymbol("WebContainer").readResolve();
            SYM_CREATE_WEB_VIEW = (SimpleSymbol) new SimpleSymbol("CreateWebView").readResolve();
            SYM_CUSTOM_WEB_VIEW1 = (SimpleSymbol) new SimpleSymbol("CustomWebView1").readResolve();
            SYM_TITLE_VISIBLE = (SimpleSymbol) new SimpleSymbol("TitleVisible").readResolve();
            SYM_TITLE = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
            SYM_SPLASH_ICON = (SimpleSymbol) new SimpleSymbol("SplashIcon").readResolve();
            SYM_SHOW_OPTIONS_MENU = (SimpleSymbol) new SimpleSymbol("ShowOptionsMenu").readResolve();
            PRIMARY_COLOR_DARK = IntNum.make(new int[]{-15724524, 0});
            SYM_PRIMARY_COLOR_DARK = (SimpleSymbol) new SimpleSymbol("PrimaryColorDark").readResolve();
            PRIMARY_COLOR = IntNum.make(new int[]{-15724524, 0});
            SYM_PRIMARY_COLOR = (SimpleSymbol) new SimpleSymbol("PrimaryColor").readResolve();
            MIN_SDK_VERSION = IntNum.make(24);
            SYM_MIN_SDK = (SimpleSymbol) new SimpleSymbol("MinSdk").readResolve();
            SYM_HIGH_QUALITY = (SimpleSymbol) new SimpleSymbol("HighQuality").readResolve();
            FORM_BACKGROUND_COLOR = IntNum.make(new int[]{-15724524, 0});
            SYM_BACKGROUND_COLOR = (SimpleSymbol) new SimpleSymbol("BackgroundColor").readResolve();
            SYM_APP_NAME = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
            SYM_APP_ID = (SimpleSymbol) new SimpleSymbol("AppId").readResolve();
            ACCENT_COLOR = IntNum.make(new int[]{-670398, 0});
            SYM_ACCENT_COLOR = (SimpleSymbol) new SimpleSymbol("AccentColor").readResolve();
            SYM_ABOUT_SCREEN = (SimpleSymbol) new SimpleSymbol("AboutScreen").readResolve();
            SYM_MODAL_REFRESH_GUARD = (SimpleSymbol) new SimpleSymbol("g$jallavexModalRefreshGuard").readResolve();
            SYM_THE_NULL_VALUE = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
            SYM_GET_MESSAGE = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
            SYM_SCREEN1 = (SimpleSymbol) new SimpleSymbol("Screen1").readResolve();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rebuilds the module state from scratch on every call: it recreates both environments,
     * empties every queue and clears the component fields, then registers the screen's parts in a
     * fixed order. Every step branches on the REPL flag and either applies its part at once
     * through runtime calls or queues it for $define. The values written in the REPL branches go
     * to context.consumer, which run() swaps for VoidConsumer before it calls here.
     */
    public final void run(CallContext context) throws Throwable {
        Consumer consumer = context.consumer;
        ((Runnable) require.find("com.google.youngandroid.runtime")).run();
        $Stdebug$Mnform$St = Boolean.FALSE;
        // A new environment on each run drops any components and handlers bound by an earlier run.
        form$Mnenvironment = Environment.make(misc.symbol$To$String(SYM_SCREEN1));
        // For example, the symbol Screen1 gives the global environment the name
        // Screen1-global-vars.
        FString globalVarsName = strings.stringAppend(new Object[]{misc.symbol$To$String(SYM_SCREEN1), "-global-vars"});
        global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
        Screen1 = null;
        form$Mnname$Mnsymbol = SYM_SCREEN1;
        events$Mnto$Mnregister = LList.Empty;
        components$Mnto$Mncreate = LList.Empty;
        global$Mnvars$Mnto$Mncreate = LList.Empty;
        form$Mndo$Mnafter$Mncreation = LList.Empty;
        ((Runnable) require.find("com.google.youngandroid.runtime")).run();
        // In the REPL the guard is bound to FALSE at once; otherwise its thunk is queued and
        // $define evaluates it.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(SYM_MODAL_REFRESH_GUARD, Boolean.FALSE), consumer);
        } else {
            addToGlobalVars(SYM_MODAL_REFRESH_GUARD, modalRefreshGuardDefaultProc);
        }
        // Both branches set the same thirteen form properties; the queued branch defers them in a
        // Promise so they are applied only after the components exist.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_ABOUT_SCREEN, "PhotoShare", SYM_TEXT);
            runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_ACCENT_COLOR, ACCENT_COLOR, SYM_NUMBER);
            runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_APP_ID, "YOUR_APP_ID", SYM_TEXT);
            runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_APP_NAME, "PhotoShare", SYM_TEXT);
            runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_BACKGROUND_COLOR, FORM_BACKGROUND_COLOR, SYM_NUMBER);
            runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_HIGH_QUALITY, Boolean.TRUE, SYM_BOOLEAN);
            runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_MIN_SDK, MIN_SDK_VERSION, SYM_NUMBER);
            runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_PRIMARY_COLOR, PRIMARY_COLOR, SYM_NUMBER);
            runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_PRIMARY_COLOR_DARK, PRIMARY_COLOR_DARK, SYM_NUMBER);
            runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_SHOW_OPTIONS_MENU, Boolean.FALSE, SYM_BOOLEAN);
            runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_SPLASH_ICON, "camera.png", SYM_TEXT);
            runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_TITLE, "PhotoShare", SYM_TEXT);
            Values.writeValues(runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_TITLE_VISIBLE, Boolean.FALSE, SYM_BOOLEAN), consumer);
        } else {
            addToFormDoAfterCreation(new Promise(setFormPropertiesProc));
        }
        // Each handler is first bound under its component$event symbol and its event is then
        // registered; dispatchEvent reaches a handler only when both steps have happened.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(SYM_SCREEN1_INITIALIZE, Screen1$Initialize);
        } else {
            addToFormEnvironment(SYM_SCREEN1_INITIALIZE, Screen1$Initialize);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Screen1",
                    "Initialize");
        } else {
            addToEvents(SYM_SCREEN1, SYM_INITIALIZE);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(SYM_SCREEN1_BACK_PRESSED, Screen1$BackPressed);
        } else {
            addToFormEnvironment(SYM_SCREEN1_BACK_PRESSED, Screen1$BackPressed);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Screen1",
                    "BackPressed");
        } else {
            addToEvents(SYM_SCREEN1, SYM_BACK_PRESSED);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(SYM_SCREEN1_PERMISSION_GRANTED, Screen1$PermissionGranted);
        } else {
            addToFormEnvironment(SYM_SCREEN1_PERMISSION_GRANTED, Screen1$PermissionGranted);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Screen1",
                    "PermissionGranted");
        } else {
            addToEvents(SYM_SCREEN1, SYM_PERMISSION_GRANTED);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(SYM_SCREEN1_PERMISSION_DENIED, Screen1$PermissionDenied);
        } else {
            addToFormEnvironment(SYM_SCREEN1_PERMISSION_DENIED, Screen1$PermissionDenied);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Screen1",
                    "PermissionDenied");
        } else {
            addToEvents(SYM_SCREEN1, SYM_PERMISSION_DENIED);
        }
        // Queue order matters in $define: Swipe_Refresh_Layout1 is queued before WebContainer,
        // because a child's container is looked up by name when the child is created and only
        // components made earlier can be found.
        Swipe_Refresh_Layout1 = null;
        // In the REPL the component goes straight to addComponentWithinRepl with the REPL thunk;
        // in the queued path the Again thunk is stored with it for $define.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(SYM_SCREEN1, SWIPE_REFRESH_LAYOUT1_TYPE_IN_REPL,
                    SYM_SWIPE_REFRESH_LAYOUT1, setSwipeRefreshPropertiesProc), consumer);
        } else {
            addToComponents(SYM_SCREEN1, SWIPE_REFRESH_LAYOUT1_TYPE, SYM_SWIPE_REFRESH_LAYOUT1,
                    setSwipeRefreshPropertiesAgainProc);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(SYM_SWIPE_REFRESH_LAYOUT1_ON_REFRESH, Swipe_Refresh_Layout1$OnRefresh);
        } else {
            addToFormEnvironment(SYM_SWIPE_REFRESH_LAYOUT1_ON_REFRESH, Swipe_Refresh_Layout1$OnRefresh);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St,
                    "Swipe_Refresh_Layout1", "OnRefresh");
        } else {
            addToEvents(SYM_SWIPE_REFRESH_LAYOUT1, SYM_ON_REFRESH);
        }
        WebContainer = null;
        // WebContainer sits inside Swipe_Refresh_Layout1 rather than directly on Screen1, and
        // Initialize later creates the web view inside it.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(SYM_SWIPE_REFRESH_LAYOUT1, WEB_CONTAINER_TYPE_IN_REPL,
                    SYM_WEB_CONTAINER, setVerticalArrangementPropertiesProc), consumer);
        } else {
            addToComponents(SYM_SWIPE_REFRESH_LAYOUT1, WEB_CONTAINER_TYPE, SYM_WEB_CONTAINER,
                    setVerticalArrangementPropertiesAgainProc);
        }
        // CustomWebView1 is queued with Screen1 as its container; the view it displays is created
        // inside WebContainer by Initialize.
        CustomWebView1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(SYM_SCREEN1, CUSTOM_WEB_VIEW1_TYPE_IN_REPL,
                    SYM_CUSTOM_WEB_VIEW1, setCustomWebViewPropertiesProc), consumer);
        } else {
            addToComponents(SYM_SCREEN1, CUSTOM_WEB_VIEW1_TYPE, SYM_CUSTOM_WEB_VIEW1, setCustomWebViewPropertiesAgainProc);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(SYM_CUSTOM_WEB_VIEW1_WEB_VIEW_STRING_CHANGED,
                    CustomWebView1$WebViewStringChanged);
        } else {
            addToFormEnvironment(SYM_CUSTOM_WEB_VIEW1_WEB_VIEW_STRING_CHANGED, CustomWebView1$WebViewStringChanged);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St,
                    "CustomWebView1", "WebViewStringChanged");
        } else {
            addToEvents(SYM_CUSTOM_WEB_VIEW1, SYM_WEB_VIEW_STRING_CHANGED);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(SYM_CUSTOM_WEB_VIEW1_FILE_UPLOAD_NEEDED, CustomWebView1$FileUploadNeeded);
        } else {
            addToFormEnvironment(SYM_CUSTOM_WEB_VIEW1_FILE_UPLOAD_NEEDED, CustomWebView1$FileUploadNeeded);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St,
                    "CustomWebView1", "FileUploadNeeded");
        } else {
            addToEvents(SYM_CUSTOM_WEB_VIEW1, SYM_FILE_UPLOAD_NEEDED);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(SYM_CUSTOM_WEB_VIEW1_ON_SCROLL_CHANGED, CustomWebView1$OnScrollChanged);
        } else {
            addToFormEnvironment(SYM_CUSTOM_WEB_VIEW1_ON_SCROLL_CHANGED, CustomWebView1$OnScrollChanged);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St,
                    "CustomWebView1", "OnScrollChanged");
        } else {
            addToEvents(SYM_CUSTOM_WEB_VIEW1, SYM_ON_SCROLL_CHANGED);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(SYM_CUSTOM_WEB_VIEW1_PAGE_LOADED, CustomWebView1$PageLoaded);
        } else {
            addToFormEnvironment(SYM_CUSTOM_WEB_VIEW1_PAGE_LOADED, CustomWebView1$PageLoaded);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St,
                    "CustomWebView1", "PageLoaded");
        } else {
            addToEvents(SYM_CUSTOM_WEB_VIEW1, SYM_PAGE_LOADED);
        }
        // ActivityStarter1, JallavexBackground1 and UploadPicker are queued with FALSE instead of
        // a property thunk: the first and last get their properties from the handlers that start
        // them, and JallavexBackground1 only receives Start and Stop calls.
        ActivityStarter1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(SYM_SCREEN1, ACTIVITY_STARTER1_TYPE_IN_REPL,
                    SYM_ACTIVITY_STARTER1, Boolean.FALSE), consumer);
        } else {
            addToComponents(SYM_SCREEN1, ACTIVITY_STARTER1_TYPE, SYM_ACTIVITY_STARTER1, Boolean.FALSE);
        }
        JallavexBackground1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(SYM_SCREEN1, JALLAVEX_BACKGROUND1_TYPE_IN_REPL,
                    SYM_JALLAVEX_BACKGROUND1, Boolean.FALSE), consumer);
        } else {
            addToComponents(SYM_SCREEN1, JALLAVEX_BACKGROUND1_TYPE, SYM_JALLAVEX_BACKGROUND1, Boolean.FALSE);
        }
        UploadPicker = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(SYM_SCREEN1, UPLOAD_PICKER_TYPE_IN_REPL,
                    SYM_UPLOAD_PICKER, Boolean.FALSE), consumer);
        } else {
            addToComponents(SYM_SCREEN1, UPLOAD_PICKER_TYPE, SYM_UPLOAD_PICKER, Boolean.FALSE);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(SYM_UPLOAD_PICKER_AFTER_ACTIVITY, UploadPicker$AfterActivity);
        } else {
            addToFormEnvironment(SYM_UPLOAD_PICKER_AFTER_ACTIVITY, UploadPicker$AfterActivity);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St,
                    "UploadPicker", "AfterActivity");
        } else {
            addToEvents(SYM_UPLOAD_PICKER, SYM_AFTER_ACTIVITY);
        }
        // TikTokBrowser is the only activity starter with a property thunk, so its action and data
        // URI are already set when a JALLAVEX_OPEN_TIKTOK message arrives.
        TikTokBrowser = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(SYM_SCREEN1, TIKTOK_BROWSER_TYPE_IN_REPL,
                    SYM_TIKTOK_BROWSER, setTikTokBrowserPropertiesProc), consumer);
        } else {
            addToComponents(SYM_SCREEN1, TIKTOK_BROWSER_TYPE, SYM_TIKTOK_BROWSER, setTikTokBrowserPropertiesAgainProc);
        }
        runtime.initRuntime();
    }

    /**
     * Queued-path copy of the form property settings in run's REPL branch; both lists must stay
     * identical so the two paths give the screen the same properties. Forcing the Promise yields
     * the value of the last setter.
     */
    static Object setFormProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_ABOUT_SCREEN, "PhotoShare", SYM_TEXT);
        runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_ACCENT_COLOR, ACCENT_COLOR, SYM_NUMBER);
        runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_APP_ID, "YOUR_APP_ID", SYM_TEXT);
        runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_APP_NAME, "PhotoShare", SYM_TEXT);
        runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_BACKGROUND_COLOR, FORM_BACKGROUND_COLOR, SYM_NUMBER);
        runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_HIGH_QUALITY, Boolean.TRUE, SYM_BOOLEAN);
        runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_MIN_SDK, MIN_SDK_VERSION, SYM_NUMBER);
        runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_PRIMARY_COLOR, PRIMARY_COLOR, SYM_NUMBER);
        runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_PRIMARY_COLOR_DARK, PRIMARY_COLOR_DARK, SYM_NUMBER);
        runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_SHOW_OPTIONS_MENU, Boolean.FALSE, SYM_BOOLEAN);
        runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_SPLASH_ICON, "camera.png", SYM_TEXT);
        runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_TITLE, "PhotoShare", SYM_TEXT);
        return runtime.setAndCoerceProperty$Ex(SYM_SCREEN1, SYM_TITLE_VISIBLE, Boolean.FALSE, SYM_BOOLEAN);
    }

    /**
     * Creates web view 1 inside WebContainer, selects it, turns on file access, link following and
     * JavaScript, loads the site's start page and asks for the notification permission. The answer
     * arrives as PermissionGranted or PermissionDenied, which start the device-token flow or stop
     * the background poll.
     */
    public Object Screen1$Initialize() throws Throwable {
        // Every handler calls setThisForm first, so the component and property lookups that follow
        // resolve against this screen.
        runtime.setThisForm();
        // WebContainer is read from the form environment, where $define or the REPL bound it, and
        // handed to CreateWebView as the parent of the new view.
        Object webContainer = runtime.lookupInCurrentFormEnvironment(SYM_WEB_CONTAINER);
        runtime.callComponentMethod(SYM_CUSTOM_WEB_VIEW1, SYM_CREATE_WEB_VIEW, LList.list2(webContainer, WEB_VIEW_ID),
                CREATE_WEB_VIEW_ARG_TYPES);
        runtime.callComponentMethod(SYM_CUSTOM_WEB_VIEW1, SYM_SET_WEB_VIEW, LList.list1(WEB_VIEW_ID), SET_WEB_VIEW_ARG_TYPES);
        // The three switches are set before GoToUrl so that JavaScript is already on for the first
        // page load, which the scripts injected in PageLoaded need.
        runtime.setAndCoerceProperty$Ex(SYM_CUSTOM_WEB_VIEW1, SYM_FILE_ACCESS, Boolean.TRUE, SYM_BOOLEAN);
        runtime.setAndCoerceProperty$Ex(SYM_CUSTOM_WEB_VIEW1, SYM_FOLLOW_LINKS, Boolean.TRUE, SYM_BOOLEAN);
        runtime.setAndCoerceProperty$Ex(SYM_CUSTOM_WEB_VIEW1, SYM_ENABLE_JS, Boolean.TRUE, SYM_BOOLEAN);
        runtime.callComponentMethod(SYM_CUSTOM_WEB_VIEW1, SYM_GO_TO_URL, LList.list1("https://photoshare.example"),
                GO_TO_URL_ARG_TYPES);
        // POST_NOTIFICATIONS is requested on every start; a grant runs the registration script at
        // once, and a denial stops JallavexBackground1.
        return runtime.callComponentMethod(SYM_SCREEN1, SYM_ASK_FOR_PERMISSION,
                LList.list1("android.permission.POST_NOTIFICATIONS"), ASK_FOR_PERMISSION_ARG_TYPES);
    }

    /**
     * Steps back through the web view's history while CanGoBack is true; otherwise it returns
     * Values.empty and takes no action of its own.
     */
    public Object Screen1$BackPressed() throws Throwable {
        runtime.setThisForm();
        return runtime.callComponentMethod(SYM_CUSTOM_WEB_VIEW1, SYM_CAN_GO_BACK, LList.Empty, LList.Empty) != Boolean.FALSE
                ? runtime.callComponentMethod(SYM_CUSTOM_WEB_VIEW1, SYM_GO_BACK, LList.Empty, LList.Empty) : Values.empty;
    }

    /**
     * Runs the same device-registration script that PageLoaded injects, so a token can be sent
     * straight after the grant instead of at the next page load. The permission name is sanitized
     * and otherwise ignored.
     */
    public Object Screen1$PermissionGranted(Object permissionName) throws Throwable {
        runtime.sanitizeComponentData(permissionName);
        runtime.setThisForm();
        // For example, a logged-in session whose reply carries a 64-character token stores it in
        // localStorage and passes it to setWebViewString, and WebViewStringChanged then starts the
        // background poll with it.
        return runtime.callComponentMethod(SYM_CUSTOM_WEB_VIEW1, SYM_EVALUATE_JAVA_SCRIPT,
                LList.list1("(function(){try{var h=(location.hostname||'').toLowerCase();if(h!=='photoshare.example'&&h!=='www.photoshare.example'){return;}var old=localStorage.getItem('jallavex_native_device_token')||'';fetch('/app-native-device-register.php',{method:'POST',cache:'no-store',credentials:'include',headers:{'Content-Type':'application/x-www-form-urlencoded;charset=UTF-8'},body:'token='+encodeURIComponent(old)}).then(function(r){return r.json();}).then(function(d){if(d&&d.logged_in&&d.token){var t=String(d.token);localStorage.setItem('jallavex_native_device_token',t);if(typeof AppInventor!=='undefined'){AppInventor.setWebViewString(t);}}else if(d&&!d.logged_in){if(old){fetch('/app-native-device-revoke.php',{method:'POST',cache:'no-store',headers:{'Content-Type':'application/x-www-form-urlencoded;charset=UTF-8'},body:'token='+encodeURIComponent(old)}).catch(function(){});localStorage.removeItem('jallavex_native_device_token');}if(typeof AppInventor!=='undefined'){AppInventor.setWebViewString('JALLAVEX_DEVICE_LOGGED_OUT');}}}).catch(function(){});}catch(e){}})();"),
                PERMISSION_GRANTED_SCRIPT_ARG_TYPES);
    }

    /**
     * Any denied permission stops the background poll; the component, function and permission
     * names are only sanitized, never inspected.
     */
    public Object Screen1$PermissionDenied(Object component, Object functionName, Object permissionName) throws Throwable {
        runtime.sanitizeComponentData(component);
        runtime.sanitizeComponentData(functionName);
        runtime.sanitizeComponentData(permissionName);
        runtime.setThisForm();
        return runtime.callComponentMethod(SYM_JALLAVEX_BACKGROUND1, SYM_STOP, LList.Empty, LList.Empty);
    }

    /**
     * REPL-path property thunk for Swipe_Refresh_Layout1: it sets the background color,
     * FILL_PARENT height and width, and turns nested scrolling on.
     */
    static Object setSwipeRefreshProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(SYM_SWIPE_REFRESH_LAYOUT1, SYM_BACKGROUND_COLOR, SWIPE_REFRESH_BACKGROUND_COLOR, SYM_NUMBER);
        runtime.setAndCoerceProperty$Ex(SYM_SWIPE_REFRESH_LAYOUT1, SYM_HEIGHT, FILL_PARENT, SYM_NUMBER);
        runtime.setAndCoerceProperty$Ex(SYM_SWIPE_REFRESH_LAYOUT1, SYM_NESTED_SCROLLING, Boolean.TRUE, SYM_BOOLEAN);
        return runtime.setAndCoerceProperty$Ex(SYM_SWIPE_REFRESH_LAYOUT1, SYM_WIDTH, FILL_PARENT, SYM_NUMBER);
    }

    /**
     * Queued-path twin of setSwipeRefreshProperties; any change must be made to both.
     */
    static Object setSwipeRefreshPropertiesAgain() throws Throwable {
        runtime.setAndCoerceProperty$Ex(SYM_SWIPE_REFRESH_LAYOUT1, SYM_BACKGROUND_COLOR, SWIPE_REFRESH_BACKGROUND_COLOR, SYM_NUMBER);
        runtime.setAndCoerceProperty$Ex(SYM_SWIPE_REFRESH_LAYOUT1, SYM_HEIGHT, FILL_PARENT, SYM_NUMBER);
        runtime.setAndCoerceProperty$Ex(SYM_SWIPE_REFRESH_LAYOUT1, SYM_NESTED_SCROLLING, Boolean.TRUE, SYM_BOOLEAN);
        return runtime.setAndCoerceProperty$Ex(SYM_SWIPE_REFRESH_LAYOUT1, SYM_WIDTH, FILL_PARENT, SYM_NUMBER);
    }

    /**
     * Runs when the user pulls to refresh. For example, a guard of FALSE makes not give TRUE, so
     * CustomWebView1 reloads and PageLoaded later clears Refreshing. A guard of TRUE makes not
     * give FALSE, so only the spinner is cleared and the page stays as it is.
     */
    public Object Swipe_Refresh_Layout1$OnRefresh() throws Throwable {
        runtime.setThisForm();
        // Reload only while no modal is open; otherwise just stop the refresh spinner.
        return runtime.callYailPrimitive(runtime.yail$Mnnot,
                LList.list1(runtime.lookupGlobalVarInCurrentFormEnvironment(SYM_MODAL_REFRESH_GUARD, runtime.$Stthe$Mnnull$Mnvalue$St)),
                ON_REFRESH_NOT_ARG_TYPES, "not") != Boolean.FALSE
                ? runtime.callComponentMethod(SYM_CUSTOM_WEB_VIEW1, SYM_RELOAD, LList.Empty, LList.Empty)
                : runtime.setAndCoerceProperty$Ex(SYM_SWIPE_REFRESH_LAYOUT1, SYM_REFRESHING, Boolean.FALSE, SYM_BOOLEAN);
    }

    /**
     * REPL-path property thunk giving WebContainer its background color and FILL_PARENT height and
     * width.
     */
    static Object setVerticalArrangementProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(SYM_WEB_CONTAINER, SYM_BACKGROUND_COLOR, WEB_CONTAINER_BACKGROUND_COLOR, SYM_NUMBER);
        runtime.setAndCoerceProperty$Ex(SYM_WEB_CONTAINER, SYM_HEIGHT, FILL_PARENT, SYM_NUMBER);
        return runtime.setAndCoerceProperty$Ex(SYM_WEB_CONTAINER, SYM_WIDTH, FILL_PARENT, SYM_NUMBER);
    }

    /**
     * Queued-path twin of setVerticalArrangementProperties; keep both bodies the same.
     */
    static Object setVerticalArrangementPropertiesAgain() throws Throwable {
        runtime.setAndCoerceProperty$Ex(SYM_WEB_CONTAINER, SYM_BACKGROUND_COLOR, WEB_CONTAINER_BACKGROUND_COLOR, SYM_NUMBER);
        runtime.setAndCoerceProperty$Ex(SYM_WEB_CONTAINER, SYM_HEIGHT, FILL_PARENT, SYM_NUMBER);
        return runtime.setAndCoerceProperty$Ex(SYM_WEB_CONTAINER, SYM_WIDTH, FILL_PARENT, SYM_NUMBER);
    }

    /**
     * Queued-path twin of setCustomWebViewProperties; keep both bodies the same.
     */
    static Object setCustomWebViewPropertiesAgain() throws Throwable {
        runtime.setAndCoerceProperty$Ex(SYM_CUSTOM_WEB_VIEW1, SYM_DEEP_LINKS, Boolean.TRUE, SYM_BOOLEAN);
        runtime.setAndCoerceProperty$Ex(SYM_CUSTOM_WEB_VIEW1, SYM_DISPLAY_ZOOM, Boolean.FALSE, SYM_BOOLEAN);
        return runtime.setAndCoerceProperty$Ex(SYM_CUSTOM_WEB_VIEW1, SYM_ZOOM_ENABLED, Boolean.FALSE, SYM_BOOLEAN);
    }

    /**
     * Turns DeepLinks on and both DisplayZoom and ZoomEnabled off for CustomWebView1.
     */
    static Object setCustomWebViewProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(SYM_CUSTOM_WEB_VIEW1, SYM_DEEP_LINKS, Boolean.TRUE, SYM_BOOLEAN);
        runtime.setAndCoerceProperty$Ex(SYM_CUSTOM_WEB_VIEW1, SYM_DISPLAY_ZOOM, Boolean.FALSE, SYM_BOOLEAN);
        return runtime.setAndCoerceProperty$Ex(SYM_CUSTOM_WEB_VIEW1, SYM_ZOOM_ENABLED, Boolean.FALSE, SYM_BOOLEAN);
    }

    // Handles the messages the page's scripts pass through setWebViewString.
    public Object CustomWebView1$WebViewStringChanged(Object value) throws Throwable {
        // The sanitized value is compared with five fixed strings in turn and the first match
        // wins; a message that matches none of them is then tested only by its length.
        Object message = runtime.sanitizeComponentData(value);
        runtime.setThisForm();
        boolean unbound = message instanceof Package;
        if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu,
                LList.list2(unbound
                ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
                runtime.getDisplayRepresentation(SYM_VALUE), " is not bound in the current context"), "Unbound Variable")
                : message, "JALLAVEX_MODAL_OPEN"), MODAL_OPEN_EQUAL_ARG_TYPES, "=") != Boolean.FALSE) {
            // Opening a modal sets the guard, disables the layout and clears Refreshing, so a pull
            // already in progress stops at once.
            runtime.addGlobalVarToCurrentFormEnvironment(SYM_MODAL_REFRESH_GUARD, Boolean.TRUE);
            runtime.setAndCoerceProperty$Ex(SYM_SWIPE_REFRESH_LAYOUT1, SYM_ENABLED, Boolean.FALSE, SYM_BOOLEAN);
            return runtime.setAndCoerceProperty$Ex(SYM_SWIPE_REFRESH_LAYOUT1, SYM_REFRESHING, Boolean.FALSE, SYM_BOOLEAN);
        }
        if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu,
                LList.list2(unbound
                ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
                runtime.getDisplayRepresentation(SYM_VALUE), " is not bound in the current context"), "Unbound Variable")
                : message, "JALLAVEX_MODAL_CLOSED"), MODAL_CLOSED_EQUAL_ARG_TYPES, "=") != Boolean.FALSE) {
            // The guard is cleared before Enabled is computed, so the guard half of the check
            // passes and Enabled comes out TRUE only when GetScrollY is 0. For example, a modal
            // closed while the page is scrolled 300 down leaves the layout disabled until
            // OnScrollChanged sees the top.
            runtime.addGlobalVarToCurrentFormEnvironment(SYM_MODAL_REFRESH_GUARD, Boolean.FALSE);
            // processAndDelayed$V receives both checks as procedures and combines them as a
            // logical and, evaluating them in the order given.
            return runtime.setAndCoerceProperty$Ex(SYM_SWIPE_REFRESH_LAYOUT1, SYM_ENABLED,
                    runtime.processAndDelayed$V(new Object[]{isAtTopOnModalClosedProc, isGuardOffOnModalClosedProc}),
                    SYM_BOOLEAN);
        }
        if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu,
                LList.list2(unbound
                ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
                runtime.getDisplayRepresentation(SYM_VALUE), " is not bound in the current context"), "Unbound Variable")
                : message, "JALLAVEX_OPEN_TIKTOK"), OPEN_TIKTOK_EQUAL_ARG_TYPES, "=") != Boolean.FALSE) {
            // TikTokBrowser opens the fixed address its property thunk set; the address of the
            // tapped link is not passed on.
            return runtime.callComponentMethod(SYM_TIKTOK_BROWSER, SYM_START_ACTIVITY, LList.Empty, LList.Empty);
        }
        if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu,
                LList.list2(unbound
                ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
                runtime.getDisplayRepresentation(SYM_VALUE), " is not bound in the current context"), "Unbound Variable")
                : message, "JALLAVEX_UPDATE_DOWNLOAD"), UPDATE_DOWNLOAD_EQUAL_ARG_TYPES, "=") != Boolean.FALSE) {
            // Action and DataUri are set again on each request because ActivityStarter1 was queued
            // without a property thunk.
            runtime.setAndCoerceProperty$Ex(SYM_ACTIVITY_STARTER1, SYM_ACTION, "android.intent.action.VIEW", SYM_TEXT);
            runtime.setAndCoerceProperty$Ex(SYM_ACTIVITY_STARTER1, SYM_DATA_URI,
                    "https://photoshare.example/app-update-download.php", SYM_TEXT);
            return runtime.callComponentMethod(SYM_ACTIVITY_STARTER1, SYM_START_ACTIVITY, LList.Empty, LList.Empty);
        }
        // Only this exact string stops JallavexBackground1. Any other unmatched message shorter or
        // longer than 64 characters is ignored and leaves a running poll alone.
        if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu,
                LList.list2(unbound
                ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
                runtime.getDisplayRepresentation(SYM_VALUE), " is not bound in the current context"), "Unbound Variable")
                : message, "JALLAVEX_DEVICE_LOGGED_OUT"), LOGGED_OUT_EQUAL_ARG_TYPES, "=") != Boolean.FALSE) {
            return runtime.callComponentMethod(SYM_JALLAVEX_BACKGROUND1, SYM_STOP, LList.Empty, LList.Empty);
        }
        // Any other message of device-token length starts the background poll with that token.
        return runtime.callYailPrimitive(runtime.yail$Mnequal$Qu,
                LList.list2(runtime.callYailPrimitive(strings.string$Mnlength,
                LList.list1(unbound
                ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
                runtime.getDisplayRepresentation(SYM_VALUE), " is not bound in the current context"),
                "Unbound Variable") : message), TOKEN_LENGTH_ARG_TYPES, "length"), DEVICE_TOKEN_LENGTH),
                TOKEN_LENGTH_EQUAL_ARG_TYPES, "=") != Boolean.FALSE
                ? runtime.callComponentMethod(SYM_JALLAVEX_BACKGROUND1, SYM_START,
                LList.list3(unbound
                ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
                runtime.getDisplayRepresentation(SYM_VALUE), " is not bound in the current context"),
                "Unbound Variable") : message, "https://photoshare.example/app-native-background-poll.php", POLL_INTERVAL),
                START_ARG_TYPES) : Values.empty;
    }

    /**
     * Compares CustomWebView1's current GetScrollY with 0; it is the first check run when a modal
     * closes.
     */
    static Object isAtTopOnModalClosed() throws Throwable {
        return runtime.callYailPrimitive(runtime.yail$Mnequal$Qu,
                LList.list2(runtime.callComponentMethod(SYM_CUSTOM_WEB_VIEW1, SYM_GET_SCROLL_Y, LList.Empty, LList.Empty), ZERO),
                MODAL_CLOSED_SCROLL_EQUAL_ARG_TYPES, "=");
    }

    /**
     * Negates the guard; a lookup of an unbound guard falls back to the runtime's
     * $Stthe$Mnnull$Mnvalue$St.
     */
    static Object isGuardOffOnModalClosed() throws Throwable {
        return runtime.callYailPrimitive(runtime.yail$Mnnot,
                LList.list1(runtime.lookupGlobalVarInCurrentFormEnvironment(SYM_MODAL_REFRESH_GUARD, runtime.$Stthe$Mnnull$Mnvalue$St)),
                MODAL_CLOSED_NOT_ARG_TYPES, "not");
    }

    /**
     * Opens a content picker for a file input in the page: UploadPicker gets the GET_CONTENT
     * action, the requested MIME type as DataType and an empty DataUri, and is then started. The
     * chosen file comes back through UploadPicker$AfterActivity. Only the MIME type is used; id
     * and isCaptureEnabled are sanitized and dropped.
     */
    public Object CustomWebView1$FileUploadNeeded(Object id, Object mimeType, Object isCaptureEnabled) throws Throwable {
        runtime.sanitizeComponentData(id);
        Object sanitizedMimeType = runtime.sanitizeComponentData(mimeType);
        runtime.sanitizeComponentData(isCaptureEnabled);
        runtime.setThisForm();
        // The action is set on every request, because UploadPicker was queued without a property
        // thunk.
        runtime.setAndCoerceProperty$Ex(SYM_UPLOAD_PICKER, SYM_ACTION, "android.intent.action.GET_CONTENT", SYM_TEXT);
        runtime.setAndCoerceProperty$Ex(SYM_UPLOAD_PICKER, SYM_DATA_TYPE,
                sanitizedMimeType instanceof Package
                ? runtime.signalRuntimeError(strings.stringAppend("The variable ",
                runtime.getDisplayRepresentation(SYM_MIME_TYPE), " is not bound in the current context"), "Unbound Variable")
                : sanitizedMimeType, SYM_TEXT);
        // DataUri is set to empty on every request, so the intent is described by its action and
        // type alone.
        runtime.setAndCoerceProperty$Ex(SYM_UPLOAD_PICKER, SYM_DATA_URI, "", SYM_TEXT);
        return runtime.callComponentMethod(SYM_UPLOAD_PICKER, SYM_START_ACTIVITY, LList.Empty, LList.Empty);
    }

    /**
     * Recomputes Enabled on every scroll from GetScrollY and the guard. The seven event arguments
     * are sanitized but not used, so the position comes from GetScrollY rather than from scrollY.
     */
    public Object CustomWebView1$OnScrollChanged(Object id, Object scrollX, Object scrollY, Object oldScrollX,
            Object oldScrollY, Object canScrollUp, Object canScrollDown) throws Throwable {
        runtime.sanitizeComponentData(id);
        runtime.sanitizeComponentData(scrollX);
        runtime.sanitizeComponentData(scrollY);
        runtime.sanitizeComponentData(oldScrollX);
        runtime.sanitizeComponentData(oldScrollY);
        runtime.sanitizeComponentData(canScrollUp);
        runtime.sanitizeComponentData(canScrollDown);
        runtime.setThisForm();
        // Pull-to-refresh is enabled only at the top of the page and while no modal is open.
        return runtime.setAndCoerceProperty$Ex(SYM_SWIPE_REFRESH_LAYOUT1, SYM_ENABLED,
                runtime.processAndDelayed$V(new Object[]{isAtTopOnScrollProc, isGuardOffOnScrollProc}), SYM_BOOLEAN);
    }

    /**
     * Scroll-event copy of the top-of-page check; it differs from the other two only in its
     * argument-type list.
     */
    static Object isAtTopOnScroll() throws Throwable {
        return runtime.callYailPrimitive(runtime.yail$Mnequal$Qu,
                LList.list2(runtime.callComponentMethod(SYM_CUSTOM_WEB_VIEW1, SYM_GET_SCROLL_Y, LList.Empty, LList.Empty), ZERO),
                SCROLL_EQUAL_ARG_TYPES, "=");
    }

    /**
     * Scroll-event copy of the guard negation; it runs second in the and-combination.
     */
    static Object isGuardOffOnScroll() throws Throwable {
        return runtime.callYailPrimitive(runtime.yail$Mnnot,
                LList.list1(runtime.lookupGlobalVarInCurrentFormEnvironment(SYM_MODAL_REFRESH_GUARD, runtime.$Stthe$Mnnull$Mnvalue$St)),
                SCROLL_NOT_ARG_TYPES, "not");
    }

    /**
     * Resets per-page state and then injects four scripts in a fixed order: update check, device
     * registration, link bridge and modal guard. Refreshing is cleared so that a pull that
     * triggered Reload ends here. The modal guard script re-checks on touchstart, after clicks at
     * 0 and 120 ms, on window focus and every 220 ms, and it sends a message only when the state
     * changes.
     */
    public Object CustomWebView1$PageLoaded(Object id) throws Throwable {
        runtime.sanitizeComponentData(id);
        runtime.setThisForm();
        runtime.setAndCoerceProperty$Ex(SYM_SWIPE_REFRESH_LAYOUT1, SYM_REFRESHING, Boolean.FALSE, SYM_BOOLEAN);
        // Must come before Enabled is computed; otherwise a guard left TRUE by the previous page
        // would keep pull-to-refresh off on the new one.
        runtime.addGlobalVarToCurrentFormEnvironment(SYM_MODAL_REFRESH_GUARD, Boolean.FALSE);
        runtime.setAndCoerceProperty$Ex(SYM_SWIPE_REFRESH_LAYOUT1, SYM_ENABLED,
                runtime.processAndDelayed$V(new Object[]{isAtTopOnPageLoadedProc, isGuardOffOnPageLoadedProc}), SYM_BOOLEAN);
        // The update check runs only on the site's host. It is skipped on the update pages
        // themselves and while sessionStorage holds jallavex_skip_update equal to '1'. The page
        // navigates to the update page only when the trimmed reply is exactly UPDATE; a failed
        // fetch is swallowed.
        runtime.callComponentMethod(SYM_CUSTOM_WEB_VIEW1, SYM_EVALUATE_JAVA_SCRIPT,
                LList.list1("(function(){try{var h=(location.hostname||'').toLowerCase();var p=location.pathname||'/';if(h!=='photoshare.example'&&h!=='www.photoshare.example'){return;}if(p==='/app-update.php'||p==='/app-update-download.php'){return;}if(sessionStorage.getItem('jallavex_skip_update')==='1'){return;}fetch('https://photoshare.example/app-update-check.php?version=1&ts='+Date.now(),{cache:'no-store',credentials:'include'}).then(function(r){return r.text();}).then(function(t){if((t||'').trim()==='UPDATE'){location.href='https://photoshare.example/app-update.php?version=1';}}).catch(function(){});}catch(e){}})();"),
                UPDATE_CHECK_SCRIPT_ARG_TYPES);
        // This is the same registration script as in PermissionGranted, run on every load. It
        // sends either the token of a logged-in session back through setWebViewString or
        // JALLAVEX_DEVICE_LOGGED_OUT, after revoking and removing a stored token.
        runtime.callComponentMethod(SYM_CUSTOM_WEB_VIEW1, SYM_EVALUATE_JAVA_SCRIPT,
                LList.list1("(function(){try{var h=(location.hostname||'').toLowerCase();if(h!=='photoshare.example'&&h!=='www.photoshare.example'){return;}var old=localStorage.getItem('jallavex_native_device_token')||'';fetch('/app-native-device-register.php',{method:'POST',cache:'no-store',credentials:'include',headers:{'Content-Type':'application/x-www-form-urlencoded;charset=UTF-8'},body:'token='+encodeURIComponent(old)}).then(function(r){return r.json();}).then(function(d){if(d&&d.logged_in&&d.token){var t=String(d.token);localStorage.setItem('jallavex_native_device_token',t);if(typeof AppInventor!=='undefined'){AppInventor.setWebViewString(t);}}else if(d&&!d.logged_in){if(old){fetch('/app-native-device-revoke.php',{method:'POST',cache:'no-store',headers:{'Content-Type':'application/x-www-form-urlencoded;charset=UTF-8'},body:'token='+encodeURIComponent(old)}).catch(function(){});localStorage.removeItem('jallavex_native_device_token');}if(typeof AppInventor!=='undefined'){AppInventor.setWebViewString('JALLAVEX_DEVICE_LOGGED_OUT');}}}).catch(function(){});}catch(e){}})();"),
                DEVICE_REGISTER_SCRIPT_ARG_TYPES);
        // Installs a capturing click listener once per window, marked by
        // window.jallavexTikTokBridgeInstalled. A tap on an https link whose hostname is one of
        // the two the script lists is cancelled and replaced by a JALLAVEX_OPEN_TIKTOK message.
        // Other links, unparsable addresses and every link on a page without
        // AppInventor.setWebViewString behave as usual.
        runtime.callComponentMethod(SYM_CUSTOM_WEB_VIEW1, SYM_EVALUATE_JAVA_SCRIPT,
                LList.list1("(function(){if(location.hostname!=='photoshare.example'&&location.hostname!=='www.photoshare.example')return;if(window.jallavexTikTokBridgeInstalled)return;window.jallavexTikTokBridgeInstalled=true;document.addEventListener('click',function(e){var a=e.target.closest&&e.target.closest('a[href]');if(!a)return;var u;try{u=new URL(a.href,location.href);}catch(x){return;}if(u.protocol!=='https:'||(u.hostname!=='tiktok.com'&&u.hostname!=='www.tiktok.com'))return;if(typeof AppInventor==='undefined'||typeof AppInventor.setWebViewString!=='function')return;e.preventDefault();e.stopImmediatePropagation();AppInventor.setWebViewString('JALLAVEX_OPEN_TIKTOK');},true);})();"),
                TIKTOK_BRIDGE_SCRIPT_ARG_TYPES);
        // last starts null, so the first check always sends a state. Refresh counts as blocked
        // when twSwipeFeed is visible and larger than 120 by 100, or when a visible element
        // matching the selector list has a fixed-position ancestor, reached only through visible
        // nodes, and is large enough. For example, a 360 by 650 viewport needs at least 118.8 wide
        // (the smaller of 135 and 33 percent) and 100 tall (the smaller of 100 and 20 percent).
        return runtime.callComponentMethod(SYM_CUSTOM_WEB_VIEW1, SYM_EVALUATE_JAVA_SCRIPT,
                LList.list1("(function(){try{\nif(location.hostname!=='photoshare.example'&&location.hostname!=='www.photoshare.example')return;\nif(window.__jallavexModalSwipeGuardV3)return;\nwindow.__jallavexModalSwipeGuardV3=true;\nvar last=null;\nvar selectors='.pop_my_photos,.twc_gallery_modal,[role=\"dialog\"],[aria-modal=\"true\"],[class*=\"modal\"],[class*=\"popup\"],[class*=\"spotlight\"]';\nfunction visible(n){\n if(!n||n.hidden||n.getAttribute('aria-hidden')==='true')return false;\n var s=window.getComputedStyle(n);\n if(s.display==='none'||s.visibility==='hidden'||s.visibility==='collapse'||s.opacity==='0')return false;\n return !!(n.getClientRects().length);\n}\n// Swipe is an independently scrolling full-page photo feed, not a dialog.\n// Disable native Android pull-to-refresh on that page, just as for popups.\n// Keep native pull-to-refresh enabled on ordinary pages.\nfunction nativeRefreshBlocked(){\n var swipeFeed=document.getElementById('twSwipeFeed');\n if(swipeFeed&&visible(swipeFeed)){\n  var swipeRect=swipeFeed.getBoundingClientRect();\n  if(swipeRect.width>120&&swipeRect.height>100)return true;\n }\n var els=document.querySelectorAll(selectors),w=window.innerWidth||360,h=window.innerHeight||650;\n for(var i=0;i<els.length;i++){\n  var el=els[i];if(!visible(el))continue;\n  var node=el, fixed=false;\n  while(node&&node!==document.documentElement){\n   if(!visible(node)){fixed=false;break;}\n   if(getComputedStyle(node).position==='fixed'){fixed=true;break;}\n   node=node.parentElement;\n  }\n  if(!fixed)continue;\n  var r=el.getBoundingClientRect();\n  if(r.width<Math.min(135,w*.33)||r.height<Math.min(100,h*.2))continue;\n  return true;\n }\n return false;\n}\nfunction tell(open){\n if(open===last)return;\n last=open;\n try{if(window.AppInventor&&typeof AppInventor.setWebViewString==='function'){\n  AppInventor.setWebViewString(open?'JALLAVEX_MODAL_OPEN':'JALLAVEX_MODAL_CLOSED');\n }}catch(err){}\n}\nfunction sync(){tell(nativeRefreshBlocked());}\n// Guard immediately when a touch begins, before native pull-to-refresh intercepts a drag.\ndocument.addEventListener('touchstart',sync,true);\ndocument.addEventListener('click',function(){setTimeout(sync,0);setTimeout(sync,120);},true);\nwindow.addEventListener('focus',sync);\n// Cover CSS, AJAX, and dynamically created popups without editing PHP files.\nsetInterval(sync,220);\nsync();\n}catch(e){}})();"),
                MODAL_GUARD_SCRIPT_ARG_TYPES);
    }

    /**
     * Page-load copy of the top-of-page check, used for the Enabled value set right after the
     * guard is reset.
     */
    static Object isAtTopOnPageLoaded() throws Throwable {
        return runtime.callYailPrimitive(runtime.yail$Mnequal$Qu,
                LList.list2(runtime.callComponentMethod(SYM_CUSTOM_WEB_VIEW1, SYM_GET_SCROLL_Y, LList.Empty, LList.Empty), ZERO),
                PAGE_LOADED_EQUAL_ARG_TYPES, "=");
    }

    /**
     * Page-load copy of the guard negation; because PageLoaded has just cleared the guard, it
     * returns TRUE here.
     */
    static Object isGuardOffOnPageLoaded() throws Throwable {
        return runtime.callYailPrimitive(runtime.yail$Mnnot,
                LList.list1(runtime.lookupGlobalVarInCurrentFormEnvironment(SYM_MODAL_REFRESH_GUARD, runtime.$Stthe$Mnnull$Mnvalue$St)),
                PAGE_LOADED_NOT_ARG_TYPES, "not");
    }

    /**
     * Passes the picked file to the page. The Uri is read from UploadPicker's ResultUri property
     * rather than from the result argument, and it is handed to CustomWebView1.UploadFile.
     */
    public Object UploadPicker$AfterActivity(Object result) throws Throwable {
        runtime.sanitizeComponentData(result);
        runtime.setThisForm();
        return runtime.callComponentMethod(SYM_CUSTOM_WEB_VIEW1, SYM_UPLOAD_FILE,
                LList.list1(runtime.getProperty$1(SYM_UPLOAD_PICKER, SYM_RESULT_URI)), UPLOAD_FILE_ARG_TYPES);
    }

    /**
     * REPL-path thunk giving TikTokBrowser the VIEW action and its fixed DataUri.
     */
    static Object setTikTokBrowserProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(SYM_TIKTOK_BROWSER, SYM_ACTION, "android.intent.action.VIEW", SYM_TEXT);
        return runtime.setAndCoerceProperty$Ex(SYM_TIKTOK_BROWSER, SYM_DATA_URI, "https://www.tiktok.com/@PhotoShareApp", SYM_TEXT);
    }

    /**
     * Queued-path twin of setTikTokBrowserProperties; keep both bodies the same.
     */
    static Object setTikTokBrowserPropertiesAgain() throws Throwable {
        runtime.setAndCoerceProperty$Ex(SYM_TIKTOK_BROWSER, SYM_ACTION, "android.intent.action.VIEW", SYM_TEXT);
        return runtime.setAndCoerceProperty$Ex(SYM_TIKTOK_BROWSER, SYM_DATA_URI, "https://www.tiktok.com/@PhotoShareApp", SYM_TEXT);
    }

    /**
     * Returns the simple class name, which dispatchGenericEvent uses to build any$ handler names;
     * for example, a CustomWebView instance gives CustomWebView. component must not be null.
     */
    public String getSimpleName(Object component) {
        return component.getClass().getSimpleName();
    }

    /**
     * Binds symbol in form$Mnenvironment, and a later call with the same symbol replaces the
     * earlier value; the log text goes to androidLogForm.
     */
    public void addToFormEnvironment(Symbol symbol, Object value) {
        androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, form$Mnenvironment, value));
        form$Mnenvironment.put(symbol, value);
    }

    /**
     * Returns defaultValue while the environment does not exist yet or the symbol is unbound, so a
     * bound FALSE cannot be told apart from a miss without isBoundInFormEnvironment.
     */
    public Object lookupInFormEnvironment(Symbol symbol, Object defaultValue) {
        Environment environment = form$Mnenvironment;
        boolean bound = environment != null && environment.isBound(symbol);
        return bound ? form$Mnenvironment.get(symbol) : defaultValue;
    }

    /**
     * Unlike lookupInFormEnvironment, this reads form$Mnenvironment without a null check, so it
     * may only be called after run has created the environment.
     */
    public boolean isBoundInFormEnvironment(Symbol symbol) {
        return form$Mnenvironment.isBound(symbol);
    }

    /**
     * Binds symbol in the global-variable environment; $define stores the initial value of each
     * queued global here.
     */
    public void addToGlobalVarEnvironment(Symbol symbol, Object value) {
        androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, global$Mnvar$Mnenvironment,
                value));
        global$Mnvar$Mnenvironment.put(symbol, value);
    }

    /**
     * Prepends a (component . event) pair; only the queued path calls it, and $define registers
     * the pairs after run has finished.
     */
    public void addToEvents(Object componentName, Object eventName) {
        events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), events$Mnto$Mnregister);
    }

    /**
     * Prepends the four-element entry (container type name thunk), where a thunk of FALSE means
     * the component has no property settings. $define reads these entries by position with car,
     * cadr, caddr and cadddr, so the order built here must not change.
     */
    public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
        components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk),
                components$Mnto$Mncreate);
    }

    /**
     * Prepends a (name thunk) pair; $define calls the thunk and stores its result under name.
     */
    public void addToGlobalVars(Object varName, Object initThunk) {
        global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(varName, initThunk), global$Mnvars$Mnto$Mncreate);
    }

    /**
     * Prepends a delayed action; $define forces it after the globals are initialized.
     */
    public void addToFormDoAfterCreation(Object action) {
        form$Mndo$Mnafter$Mncreation = lists.cons(action, form$Mndo$Mnafter$Mncreation);
    }

    /**
     * Forwards the error's text to RetValManager, or null when error is null.
     */
    public void sendError(Object error) {
        RetValManager.sendError(error == null ? null : error.toString());
    }

    /**
     * Shows the runtime error alert for an exception. An Error is shown by its toString; for
     * anything else, getMessage is called through Scheme's named-part lookup. The alert is titled
     * with the YailRuntimeError's error type, or with Runtime Error for other exceptions, and its
     * button reads End Application. Any failure in here escapes unchecked.
     */
    public void processException(Object exception) {
        try {
            String message;
            if (exception instanceof Error) {
                message = exception.toString();
            } else {
                Object messageValue = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(exception, SYM_GET_MESSAGE));
                message = messageValue == null ? null : messageValue.toString();
            }
            RuntimeErrorAlert.alert(this, false, message,
                    exception instanceof YailRuntimeError ? ((YailRuntimeError) exception).getErrorType() : "Runtime Error",
                    "End Application");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Delivers a component event to its handler and returns true only when the handler ran to the
     * end. The component name must be bound to this very component instance, compared by identity;
     * otherwise false is returned. For example, for CustomWebView1 and PageLoaded, lookupHandler
     * finds the procedure that run bound under CustomWebView1$PageLoaded.
     */
    @Override
    public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
        SimpleSymbol componentSymbol = misc.string$To$Symbol(componentName);
        boolean handled = false;
        if (isBoundInFormEnvironment(componentSymbol)) {
            if (lookupInFormEnvironment(componentSymbol) == component) {
                Object handler = lookupHandler(componentName, eventName);
                // A missing handler comes back as FALSE from lookupInFormEnvironment, fails this
                // test, and leaves the event unhandled.
                if (handler instanceof Procedure) {
                    try {
                        // The argument array becomes a Scheme list starting at index 0, so the
                        // handler receives the arguments in their original order.
                        Scheme.apply.apply2(handler, LList.makeList(args, 0));
                        handled = true;
                    } catch (StopBlocksExecution e) {
                        // The blocks stopped on purpose; nothing to report.
                    } catch (PermissionException e) {
                        e.printStackTrace();
                        // A PermissionNeeded event raised by the form itself is shown as a runtime
                        // error; any other permission failure goes to PermissionDenied with the
                        // event name and the missing permission.
                        if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
                            processException(e);
                        } else {
                            PermissionDenied(component, eventName, e.getPermissionNeeded());
                        }
                    } catch (Throwable e) {
                        // Any other failure is logged, printed and shown in the alert, and the
                        // event still counts as unhandled.
                        androidLogForm(e.getMessage());
                        e.printStackTrace();
                        processException(e);
                    }
                }
            }
        } else {
            // Once unregistered, later events for this component and event name no longer reach
            // this form at all.
            EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
        }
        return handled;
    }

    /**
     * Runs the generic handler named any$, then the component's simple class name, then $ and the
     * event name, when one is bound; for example any$CustomWebView$PageLoaded for a CustomWebView.
     * A lookup miss gives FALSE and skips the call. Failures are handled as in dispatchEvent, but
     * nothing is returned.
     */
    @Override
    public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
        Object handler = lookupInFormEnvironment(misc.string$To$Symbol(strings.stringAppend("any$", getSimpleName(component),
                "$", eventName)));
        if (handler != Boolean.FALSE) {
            try {
                // The handler receives the component first, then notAlreadyHandled as a boolean, then
                // the event's own arguments.
                Scheme.apply.apply2(handler,
                        lists.cons(component, lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE,
                        LList.makeList(args, 0))));
            } catch (StopBlocksExecution e) {
                // The blocks stopped on purpose; nothing to report.
            } catch (PermissionException e) {
                // Same permission routing as in dispatchEvent.
                e.printStackTrace();
                if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
                    processException(e);
                } else {
                    PermissionDenied(component, eventName, e.getPermissionNeeded());
                }
            } catch (Throwable e) {
                androidLogForm(e.getMessage());
                e.printStackTrace();
                processException(e);
            }
        }
    }

    /**
     * Builds the full event name with EventDispatcher.makeFullEventName and returns what is bound
     * under it, or FALSE; null names are passed on as null.
     */
    public Object lookupHandler(Object componentName, Object eventName) {
        return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null
                : componentName.toString(), eventName == null ? null : eventName.toString())));
    }

    /**
     * Finishes the screen after construction: it runs the module body, publishes this instance as
     * Screen1, registers the queued events, creates the components, initializes the globals,
     * forces the form properties, runs the property thunks and finally calls each component's
     * initializer. Containers must exist before their children, and the thunks run only once every
     * component is bound. A YailRuntimeError in that sequence is shown as an alert and the
     * remaining steps are skipped; other throwables escape unchecked.
     */
    @Override
    public void $define() {
        try {
            // Sets Scheme as the default language for the Kawa calls that follow.
            Language.setDefaults(Scheme.getInstance());
            try {
                // An Exception from the module body is reported but does not stop $define; the
                // steps below then work with whatever run had queued.
                run();
            } catch (Exception e) {
                androidLogForm(e.getMessage());
                processException(e);
            }
            Screen1 = this;
            // Binding the form under Screen1 is what lets components whose container is Screen1
            // find it in the creation loop below.
            addToFormEnvironment(SYM_SCREEN1, this);
            // Each queued (component . event) pair is registered with EventDispatcher, so events
            // for that pair are delegated to this form.
            for (Object events = events$Mnto$Mnregister; events != LList.Empty; events = ((Pair) events).getCdr()) {
                Object event = ((Pair) events).getCar();
                Object eventComponent = lists.car.apply1(event);
                String componentName = eventComponent == null ? null : eventComponent.toString();
                Object eventName = lists.cdr.apply1(event);
                String eventNameString = eventName == null ? null : eventName.toString();
                EventDispatcher.registerEventForDelegation(this, componentName, eventNameString);
            }
            try {
                // Each entry is (container type name init-thunk).
                Object components = lists.reverse(components$Mnto$Mncreate);
                // Prepended after the queue is complete, so after the reversal *the-null-value* is
                // initialized last, after g$jallavexModalRefreshGuard.
                addToGlobalVars(SYM_THE_NULL_VALUE, theNullValueProc);
                // First pass: each component is built with its container as the constructor
                // argument, named, stored in its same-named field and bound in the form
                // environment, so later entries can use it as their container.
                for (Object rest = components; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
                    Object entry = ((Pair) rest).getCar();
                    Object componentName = lists.caddr.apply1(entry);
                    Object componentType = lists.cadr.apply1(entry);
                    Object containerName = lists.car.apply1(entry);
                    // A container that has not been created yet yields FALSE here instead of a
                    // component, which is why the queue must list containers before their
                    // children.
                    Object container = lookupInFormEnvironment((Symbol) containerName);
                    Object component = Invoke.make.apply2(componentType, container);
                    Invoke.invoke.apply3(component, "setComponentName", componentName);
                    SlotSet.set$Mnfield$Ex.apply3(this, componentName, component);
                    addToFormEnvironment((Symbol) componentName, component);
                }
                for (Object rest = lists.reverse(global$Mnvars$Mnto$Mncreate); rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
                    Object entry = ((Pair) rest).getCar();
                    Object varName = lists.car.apply1(entry);
                    Object initThunk = lists.cadr.apply1(entry);
                    // The thunk is called now and its result, not the thunk itself, is stored; for
                    // the guard that result is FALSE.
                    addToGlobalVarEnvironment((Symbol) varName, Scheme.applyToArgs.apply1(initThunk));
                }
                // Forces each queued Promise in queue order; in the code shown, the only one
                // queued wraps setFormProperties.
                for (Object rest = lists.reverse(form$Mndo$Mnafter$Mncreation); rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
                    misc.force(((Pair) rest).getCar());
                }
                // This second pass over the components runs the property thunks only after every
                // component exists and after the form properties were forced. A thunk may
                // therefore refer to any component. Entries queued with FALSE (ActivityStarter1,
                // JallavexBackground1, UploadPicker) have no thunk and are skipped.
                for (Object rest = components; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
                    Object entry = ((Pair) rest).getCar();
                    Object initThunk = lists.cadddr.apply1(entry);
                    if (initThunk != Boolean.FALSE) {
                        Scheme.applyToArgs.apply1(initThunk);
                    }
                }
                // Third pass: callInitialize receives each component read back from its field, in
                // creation order, after every property thunk has run.
                for (Object rest = components; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
                    Object entry = ((Pair) rest).getCar();
                    Object componentName = lists.caddr.apply1(entry);
                    callInitialize(SlotGet.field.apply2(this, componentName));
                }
                // Returning here skips the YailRuntimeError handler below.
                return;
            } catch (YailRuntimeError e) {
                processException(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Joins the names of the given symbols into one interned symbol. The names are collected in
     * reverse while the list is walked and are reversed in place before string-append, so the
     * original order is kept. For example, CustomWebView1 and $PageLoaded give
     * CustomWebView1$PageLoaded. Every element must be a Symbol, or the cast fails.
     */
    public static SimpleSymbol symbolAppend(Object[] array) throws Throwable {
        Object remaining = LList.makeList(array, 0);
        LList names = LList.Empty;
        while (remaining != LList.Empty) {
            Pair pair = (Pair) remaining;
            remaining = pair.getCdr();
            names = Pair.make(misc.symbol$To$String((Symbol) pair.getCar()), names);
        }
        Object joined = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));
        return misc.string$To$Symbol((CharSequence) joined);
    }

    /**
     * Registers the module and builds one frame shared by all procedure handles. Each ModuleMethod
     * gets its own index, which the frame uses to choose the body to run, plus a name symbol, or
     * null for the anonymous thunks, and an argument-count code. Instance handles belong to this
     * object, while the static *Proc handles are overwritten on every construction.
     */
    public Screen1() {
        ModuleInfo.register(this);
        Screen1$frame frame = new Screen1$frame();
        // Links the frame back to this instance so that calls through the handles reach this
        // object's methods.
        frame.$main = this;
        get$Mnsimple$Mnname = new ModuleMethod(frame, 1, SYM_GET_SIMPLE_NAME, 4097);
        android$Mnlog$Mnform = new ModuleMethod(frame, 2, SYM_ANDROID_LOG_FORM, 4097);
        add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 3, SYM_ADD_TO_FORM_ENVIRONMENT, 8194);
        lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 4, SYM_LOOKUP_IN_FORM_ENVIRONMENT, 8193);
        is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 6, SYM_IS_BOUND_IN_FORM_ENVIRONMENT, 4097);
        add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 7, SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT, 8194);
        add$Mnto$Mnevents = new ModuleMethod(frame, 8, SYM_ADD_TO_EVENTS, 8194);
        add$Mnto$Mncomponents = new ModuleMethod(frame, 9, SYM_ADD_TO_COMPONENTS, 16388);
        add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 10, SYM_ADD_TO_GLOBAL_VARS, 8194);
        add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 11, SYM_ADD_TO_FORM_DO_AFTER_CREATION, 4097);
        send$Mnerror = new ModuleMethod(frame, 12, SYM_SEND_ERROR, 4097);
        process$Mnexception = new ModuleMethod(frame, 13, "process-exception", 4097);
        dispatchEvent = new ModuleMethod(frame, 14, SYM_DISPATCH_EVENT, 16388);
        dispatchGenericEvent = new ModuleMethod(frame, 15, SYM_DISPATCH_GENERIC_EVENT, 16388);
        lookup$Mnhandler = new ModuleMethod(frame, 16, SYM_LOOKUP_HANDLER, 8194);
        ModuleMethod moduleMethod = new ModuleMethod(frame, 17, null, 0);
        moduleMethod.setProperty("source-location", "/tmp/runtime15411600730339685258.scm:630");
        theNullValueProc = moduleMethod;
        $define = new ModuleMethod(frame, 18, "$define", 0);
        modalRefreshGuardDefaultProc = new ModuleMethod(frame, 19, null, 0);
        setFormPropertiesProc = new ModuleMethod(frame, 20, null, 0);
        Screen1$Initialize = new ModuleMethod(frame, 21, SYM_SCREEN1_INITIALIZE, 0);
        Screen1$BackPressed = new ModuleMethod(frame, 22, SYM_SCREEN1_BACK_PRESSED, 0);
        Screen1$PermissionGranted = new ModuleMethod(frame, 23, SYM_SCREEN1_PERMISSION_GRANTED, 4097);
        Screen1$PermissionDenied = new ModuleMethod(frame, 24, SYM_SCREEN1_PERMISSION_DENIED, 12291);
        setSwipeRefreshPropertiesProc = new ModuleMethod(frame, 25, null, 0);
        setSwipeRefreshPropertiesAgainProc = new ModuleMethod(frame, 26, null, 0);
        Swipe_Refresh_Layout1$OnRefresh = new ModuleMethod(frame, 27, SYM_SWIPE_REFRESH_LAYOUT1_ON_REFRESH, 0);
        setVerticalArrangementPropertiesProc = new ModuleMethod(frame, 28, null, 0);
        setVerticalArrangementPropertiesAgainProc = new ModuleMethod(frame, 29, null, 0);
        setCustomWebViewPropertiesProc = new ModuleMethod(frame, 30, null, 0);
        setCustomWebViewPropertiesAgainProc = new ModuleMethod(frame, 31, null, 0);
        isAtTopOnModalClosedProc = new ModuleMethod(frame, 32, null, 0);
        isGuardOffOnModalClosedProc = new ModuleMethod(frame, 33, null, 0);
        CustomWebView1$WebViewStringChanged = new ModuleMethod(frame, 34, SYM_CUSTOM_WEB_VIEW1_WEB_VIEW_STRING_CHANGED, 4097);
        CustomWebView1$FileUploadNeeded = new ModuleMethod(frame, 35, SYM_CUSTOM_WEB_VIEW1_FILE_UPLOAD_NEEDED, 12291);
        isAtTopOnScrollProc = new ModuleMethod(frame, 36, null, 0);
        isGuardOffOnScrollProc = new ModuleMethod(frame, 37, null, 0);
        CustomWebView1$OnScrollChanged = new ModuleMethod(frame, 38, SYM_CUSTOM_WEB_VIEW1_ON_SCROLL_CHANGED, 28679);
        isAtTopOnPageLoadedProc = new ModuleMethod(frame, 39, null, 0);
        isGuardOffOnPageLoadedProc = new ModuleMethod(frame, 40, null, 0);
        CustomWebView1$PageLoaded = new ModuleMethod(frame, 41, SYM_CUSTOM_WEB_VIEW1_PAGE_LOADED, 4097);
        UploadPicker$AfterActivity = new ModuleMethod(frame, 42, SYM_UPLOAD_PICKER_AFTER_ACTIVITY, 4097);
        setTikTokBrowserPropertiesProc = new ModuleMethod(frame, 43, null, 0);
        setTikTokBrowserPropertiesAgainProc = new ModuleMethod(frame, 44, null, 0);
    }

    /**
     * Thunk body that gives *the-null-value* its initial value of null in $define.
     */
    static Object theNullValue() {
        return null;
    }

    /**
     * Initial value of g$jallavexModalRefreshGuard in the queued path, so pull-to-refresh starts
     * unguarded.
     */
    static Boolean modalRefreshGuardDefault() {
        return Boolean.FALSE;
    }

    /**
     * Receives every log line built by the environment helpers, dispatchEvent,
     * dispatchGenericEvent and $define; with an empty body those lines go nowhere.
     */
    public void androidLogForm(Object message) {
    }

    /**
     * Single-argument lookup with FALSE as the default; dispatchEvent and dispatchGenericEvent
     * treat FALSE as no handler.
     */
    public Object lookupInFormEnvironment(Symbol symbol) {
        return lookupInFormEnvironment(symbol, Boolean.FALSE);
    }

    /**
     * Entry point called by $define. It swaps the call context's consumer for VoidConsumer so
     * values written by the module body are discarded, runs the body, and hands any failure
     * together with the original consumer to ModuleBody.runCleanup.
     */
    @Override
    public void run() {
        CallContext context = CallContext.getInstance();
        Consumer consumer = context.consumer;
        context.consumer = VoidConsumer.instance;
        Throwable failure;
        try {
            run(context);
            failure = null;
        } catch (Throwable e) {
            failure = e;
        }
        ModuleBody.runCleanup(context, failure, consumer);
    }

    /**
     * Rethrows any Throwable without declaring it: the unchecked cast to T lets checked exceptions
     * pass through methods that have no throws clause. The RuntimeException return type exists
     * only so callers can write throw sneakyThrow(x); the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
