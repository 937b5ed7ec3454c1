/*
 * Empty marker class with no data, so only its type carries meaning.
 */
package com.melrivel.motuoche.loginAndVip.model

class ActivityRefreshEvent
