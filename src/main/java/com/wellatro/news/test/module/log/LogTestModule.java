package com.wellatro.news.test.module.log;

import com.wellatro.news.test.module.AbsTestModule;

/**
 * The "log" tab of the debug test hub (MainTestActivity): the switches and pages of this package
 * (logcat, file and network logs, log upload, the Migu short-video error page).
 */
public class LogTestModule extends AbsTestModule {
    public static final long serialVersionUID = 1L;

    {
        mTests.add(new LogcatTest());
        mTests.add(new FileLogTest());
        mTests.add(new NetLogTest());
        mTests.add(new UploadLogTest());
        mTests.add(new MiguShortVideoErrorTest());
    }

    @Override
    public String name() {
        return "日志";
    }
}
