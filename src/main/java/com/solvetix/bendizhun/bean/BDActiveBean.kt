package com.solvetix.bendizhun.bean

/** The event that the app's active state was confirmed; it carries no values. */
class BDActiveBean
