package com.melrivel.motuoche.entity.event

/**
 * An app-wide event; code 99999: the VIP was revoked.
 */
class EventBusBean(val code: Int)
