package com.seltevo.yixinli.app.router;

/**
 * Another name of helper.AppointmentHelper.
 */
public class AppointmentHelper extends com.seltevo.yixinli.app.helper.AppointmentHelper {
}
