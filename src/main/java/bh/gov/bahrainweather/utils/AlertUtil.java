/*
 * Builds and shows AlertDialogs and records each shown dialog in one static list until it is
 * dismissed. Titles and messages may be Integer string resource ids or any other object, which is
 * shown through String.valueOf. Buttons depend on the AlertType, and their labels are string
 * resources looked up by name. showAlert either calls an IAlertCallback instance or, for an
 * AlertModel, a static onAlertCloseEvent(AlertType, Context) method found by reflection on the
 * model's class. Every dialog goes through showDialog, which adds it to the list. The list is
 * emptied by the dismiss listener, and dismissDialogs closes the dialogs that belong to one
 * activity.
 */
package bh.gov.bahrainweather.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

import bh.gov.bahrainweather.enums.AlertType;
import bh.gov.bahrainweather.interfaces.IAlertCallback;
import bh.gov.bahrainweather.models.AlertModel;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows alert dialogs and keeps track of the ones currently shown.
 */
public class AlertUtil {

    /**
     * Shared by every caller. Each entry keeps its dialog, and so the dialog's context, reachable
     * until the dialog is dismissed.
     */
    private static List<AlertDialog> dialogs = new ArrayList<AlertDialog>();

    /**
     * Installed on every dialog by showDialog. It removes the dismissed dialog by object identity,
     * and any error is printed and ignored.
     */
    private static DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
        public void onDismiss(DialogInterface dialog) {
            try {
                dialogs.remove(dialog);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    };

    /**
     * Shows an alert with list.
     *
     * @param entries the entries shown in the alert.
     * @param alertCallback the callback.
     * @param context the context.
     */
    public static void showListAlert(Context context, boolean isCancelable, String[] entries, DialogInterface.OnClickListener alertCallback) {
        // An item click reports the chosen index to alertCallback, and the dialog then closes by
        // itself.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(isCancelable);
        builder.setItems(entries, alertCallback);
        showDialog(builder);
    }

    /**
     * Shows an alert with list.
     *
     * @param entries the entries shown in the alert.
     * @param alertCallback the callback.
     * @param context the context.
     * @param onDismiss told when the alert closes.
     */
    public static void showListAlert(Context context, boolean isCancelable, String[] entries, DialogInterface.OnClickListener alertCallback, final DialogInterface.OnDismissListener onDismiss) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(isCancelable);
        builder.setItems(entries, alertCallback);
        // Takes the place of the shared listener, so it still removes the dialog from the list.
        showDialog(builder).setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                // The dialog leaves the list first, and then the caller's listener runs, if one
                // was given.
                onDismissListener.onDismiss(dialog);
                if (onDismiss != null)
                    onDismiss.onDismiss(dialog);
            }
        });
    }

    /**
     * Shows an alert.
     *
     * @param alertType The Alert Type that defines which buttons to show.
     * @param title The alert title.
     * @param message The alert message.
     * @param callback The callback when close event occurs.
     * @param context The context.
     */
    public static void showAlert(final AlertType alertType, final Object title, final Object message, final IAlertCallback callback, final Context context) {
        // The dialog cannot be cancelled, so only its buttons close it. An AlertType other than
        // the three handled adds no button, and that dialog stays until code dismisses it, for
        // example through dismissDialogs.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);

        // An Integer is taken as a string resource id. Any other object, such as a String, is
        // shown as its String.valueOf text.
        if (title != null)
            if (title instanceof Integer)
                builder.setTitle((Integer) title);
            else
                builder.setTitle(String.valueOf(title));

        if (message != null)
            if (message instanceof Integer)
                builder.setMessage((Integer) message);
            else
                builder.setMessage(String.valueOf(message));

        if (alertType == AlertType.OK_CANCEL) {
            // Each button closes the dialog after it runs, which also takes it out of the list.
            // The callback receives the type of the button pressed, OK or CANCEL here.
            builder.setPositiveButton(getButtonLabelResId("Global_Alert_OKButton_Title", context), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null)
                        callback.onCloseEvent(AlertType.OK);
                }
            });
            builder.setNegativeButton(getButtonLabelResId("Global_Alert_CancelButton_Title", context), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null)
                        callback.onCloseEvent(AlertType.CANCEL);
                }
            });
        } else if (alertType == AlertType.OK) {
            builder.setPositiveButton(getButtonLabelResId("Global_Alert_OKButton_Title", context), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                     if (callback != null)
                        callback.onCloseEvent(AlertType.OK);
                }
            });
        } else if (alertType == AlertType.RELOAD) {
            builder.setPositiveButton(getButtonLabelResId("Global_Alert_ReloadButton_Title", context), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null)
                        callback.onCloseEvent(AlertType.RELOAD);
                }
            });
        }

        showDialog(builder);
    }

    /**
     * Shows an alert.
     *
     * @param alert The Alert model that has the necessary information for the alert.
     * @param context The context.
     */
    public static void showAlert(AlertModel alert, final Context context) {
        // Works like the other showAlert, but alert.callback names a class rather than an
        // instance.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);

        final Object title = alert.title;
        final Object message = alert.message;
        final AlertType alertType = alert.type;
        final Class callback = alert.callback;

        if (title != null)
            if (title instanceof Integer)
                builder.setTitle((Integer) title);
            else
                builder.setTitle(String.valueOf(title));

        if (message != null)
            if (message instanceof Integer)
                builder.setMessage((Integer) message);
            else
                builder.setMessage(String.valueOf(message));

        if (alertType == AlertType.OK_CANCEL) {
            builder.setPositiveButton(getButtonLabelResId("Global_Alert_OKButton_Title", context), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        try {
                            // The method must be declared on that class itself, because
                            // getDeclaredMethod skips inherited ones. It must also be static,
                            // since it is invoked with a null receiver, and take exactly
                            // (AlertType, Context). A missing method, a wrong signature or an
                            // exception thrown inside it is printed and swallowed, and the dialog
                            // still closes.
                            Method m = callback.getDeclaredMethod("onAlertCloseEvent", AlertType.class, Context.class);
                            m.invoke(null, AlertType.OK, context);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
            builder.setNegativeButton(getButtonLabelResId("Global_Alert_CancelButton_Title", context), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        try {
                            Method m = callback.getDeclaredMethod("onAlertCloseEvent", AlertType.class, Context.class);
                            m.invoke(null, AlertType.CANCEL, context);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
        } else if (alertType == AlertType.OK) {
            builder.setPositiveButton(getButtonLabelResId("Global_Alert_OKButton_Title", context), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                     if (callback != null) {
                        try {
                            Method m = callback.getDeclaredMethod("onAlertCloseEvent", AlertType.class, Context.class);
                            m.invoke(null, AlertType.OK, context);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                     }
                }
            });
        } else if (alertType == AlertType.RELOAD) {
            builder.setPositiveButton(getButtonLabelResId("Global_Alert_ReloadButton_Title", context), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        try {
                            Method m = callback.getDeclaredMethod("onAlertCloseEvent", AlertType.class, Context.class);
                            m.invoke(null, AlertType.RELOAD, context);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
        }

        showDialog(builder);
    }

    /**
     * The dialog is listed and given the shared dismiss listener before it is shown. The dialog is
     * returned so a caller can replace that listener, as the showListAlert with onDismiss does.
     */
    protected static AlertDialog showDialog(AlertDialog.Builder builder) {
        final AlertDialog dialog = builder.create();
        dialogs.add(dialog);
        dialog.setOnDismissListener(onDismissListener);
        dialog.show();
        return dialog;
    }

    /**
     * Dismisses the dialogs shown over the given activity, which calls this when it is destroyed,
     * so that none outlives it in the list. A builder wraps the activity in a themed context.
     */
    public static void dismissDialogs(Context activity) {
        // Loops over a copy, so removals made by the dismiss listener cannot disturb the loop.
        for (AlertDialog dialog : new ArrayList<AlertDialog>(dialogs))
            if (((ContextWrapper) dialog.getContext()).getBaseContext() == activity)
                dialog.dismiss();
    }

    protected static int getButtonLabelResId(String id, Context context) {
        // Returns 0 when the package has no string of that name.
        return context.getResources().getIdentifier(id, "string", context.getPackageName());
    }


}
