package com.telvito.infos;

/**
 * Answer to claiming a daily task award; no field of it is read.
 */
public class EveryDayTaskGetAward {
}
