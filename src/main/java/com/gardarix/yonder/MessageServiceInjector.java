/*
 * Injects an AppMessageService by building each collaborator fresh from the shared
 * YonderComponent. Each of the four use cases is assembled the same way. Repositories or APIs are
 * created through the component and passed to the constructor. The logger, access controller and
 * auth repository are then set on its fields from the component's providers. Only after that is
 * the finished use case stored on the service.
 */
package com.gardarix.yonder;

import androidx.compose.runtime.l1_2;
import androidx.compose.ui.node.c0_2;

import com.gardarix.yonder.data.repository.device.DeviceManagementRepositoryImpl;
import com.gardarix.yonder.data.repository.setting.PushSettingLocalDataSourceImpl;
import com.gardarix.yonder.data.repository.setting.PushSettingRepositoryImpl;
import com.gardarix.yonder.domain.usecase.device.FetchPushSettingUseCase;
import com.gardarix.yonder.domain.usecase.device.RegisterMessageTokenUseCase;
import com.gardarix.yonder.domain.usecase.message.SendMessageLogUseCase;
import com.gardarix.yonder.domain.usecase.setting.GetNotificationPreferenceUseCase;
import com.gardarix.yonder.feature.notification.AppMessageService;
import com.gardarix.yonder.feature.notification.message.PushMessageParser;

/**
 * Fills the use cases and parser of {@link AppMessageService} from the component.
 */
public final class MessageServiceInjector extends BaseMessageService {
    /**
     * Source of every repository, provider and factory used in inject; assigned once by the
     * constructor.
     */
    public final YonderComponent component;

    @Override
    public final void inject(AppMessageService appMessageService) {
        {
            PushSettingRepositoryImpl pushSettingRepositoryImpl0 = component.createPushSettingRepository();
            DeviceManagementRepositoryImpl deviceManagementRepositoryImpl1 = component.createDeviceManagementRepository();
            l1_2 lifecycleOwner = component.createLifecycleOwner();
            // The constructor takes the lifecycle owner, then the device management repository,
            // then the push setting repository, in that order.
            RegisterMessageTokenUseCase registerMessageTokenUseCase = new RegisterMessageTokenUseCase(lifecycleOwner, deviceManagementRepositoryImpl1, pushSettingRepositoryImpl0);
            // These three fields are filled after construction. The use case is stored on the
            // service only once all three are set, so the service field never holds a use case
            // missing them.
            registerMessageTokenUseCase.logger = component.loggerProvider.get();
            registerMessageTokenUseCase.accessController = component.domainCoreHolder.get();
            registerMessageTokenUseCase.authRepository = component.authRepositoryProvider.get();
            appMessageService.registerMessageTokenUseCase = registerMessageTokenUseCase;
        }

        {
            // The factory methods are called again rather than reusing the objects from the
            // previous block, so each use case gets its own repository references from the
            // component.
            PushSettingRepositoryImpl pushSettingRepositoryImpl2 = component.createPushSettingRepository();
            DeviceManagementRepositoryImpl deviceManagementRepositoryImpl3 = component.createDeviceManagementRepository();
            FetchPushSettingUseCase fetchPushSettingUseCase = new FetchPushSettingUseCase(pushSettingRepositoryImpl2, deviceManagementRepositoryImpl3);
            fetchPushSettingUseCase.logger = component.loggerProvider.get();
            fetchPushSettingUseCase.accessController = component.domainCoreHolder.get();
            fetchPushSettingUseCase.authRepository = component.authRepositoryProvider.get();
            appMessageService.fetchPushSettingUseCase = fetchPushSettingUseCase;
        }

        {
            component.createLoginUseCase();
        }

        {
            // Unlike the use cases, the parser takes only the instance from jsonProvider and
            // receives no logger, access controller or auth repository.
            appMessageService.pushMessageMapper = new PushMessageParser(component.jsonProvider.get());
        }

        {
            // The API is obtained from a static factory that takes the component as its argument.
            // The local data source wraps the object supplied by the global preferences provider.
            c0_2 retrofitApi = YonderComponent.createRetrofitApi(component);
            PushSettingLocalDataSourceImpl pushSettingLocalDataSourceImpl4 = new PushSettingLocalDataSourceImpl(component.getGlobalPreferencesProvider().get());
            SendMessageLogUseCase sendMessageLogUseCase = new SendMessageLogUseCase(retrofitApi, pushSettingLocalDataSourceImpl4);
            sendMessageLogUseCase.logger = component.loggerProvider.get();
            sendMessageLogUseCase.accessController = component.domainCoreHolder.get();
            sendMessageLogUseCase.authRepository = component.authRepositoryProvider.get();
            appMessageService.sendMessageLogUseCase = sendMessageLogUseCase;
        }

        {
            // Reading the notification preference needs only the push setting repository, again
            // obtained anew from the component.
            PushSettingRepositoryImpl pushSettingRepositoryImpl5 = component.createPushSettingRepository();
            GetNotificationPreferenceUseCase getNotificationPreferenceUseCase = new GetNotificationPreferenceUseCase(pushSettingRepositoryImpl5);
            getNotificationPreferenceUseCase.logger = component.loggerProvider.get();
            getNotificationPreferenceUseCase.accessController = component.domainCoreHolder.get();
            getNotificationPreferenceUseCase.authRepository = component.authRepositoryProvider.get();
            appMessageService.getNotificationPreferenceUseCase = getNotificationPreferenceUseCase;
        }

    }

    public MessageServiceInjector(YonderComponent component) {
        this.component = component;
    }
}
