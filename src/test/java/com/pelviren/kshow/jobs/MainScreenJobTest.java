package com.pelviren.kshow.jobs;

import android.app.Activity;

import com.pelviren.kshow.JobDriver;
import com.pelviren.kshow.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainScreenJobTest {

	@Before
	public void setUp() throws Exception {
		JobDriver.setUp();
	}

	@Test
	public void factoryLoginReachesTheMainScreen() throws Exception {
		Activity main = JobDriver.login(JobDriver.FACTORY, JobDriver.FACTORY_PWD);
		assertTrue(main instanceof MainActivity);
	}
}
