package com.telvito.qyyz.entity;

/**
 * Row item of CenterAdapter; the rows show only their layout, so it holds nothing.
 */
public class TextEntity {
}
