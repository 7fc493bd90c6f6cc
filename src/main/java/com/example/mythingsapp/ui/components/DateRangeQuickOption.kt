/*
 * Empty marker interface typing the quick date range options shown.
 */
package com.example.mythingsapp.ui.components

interface DateRangeQuickOption
