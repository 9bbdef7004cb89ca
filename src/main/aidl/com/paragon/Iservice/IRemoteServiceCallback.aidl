package com.paragon.Iservice;

interface IRemoteServiceCallback {
    void onChanged(String value, boolean flag);
}
